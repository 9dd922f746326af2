/*
 * Wraps one Activity so the linked-rows loader can take it as a single argument; it adds no state.
 */
package app.modules.fitness.structure.domain.model.activity.entity;

import activity.planning.sync.Activity;

/**
 * The exercise whose links are being chosen.
 */
public final class ActivityEntity {
    public final Activity activity;

    public ActivityEntity(Activity activity) {
        this.activity = activity;
    }
}
