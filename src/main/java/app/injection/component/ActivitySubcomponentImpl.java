/*
 * Keeps the activity holder, the activity module and the parent component in public final fields
 * set once at construction. The activity's dependencies can be read from these fields for as long
 * as the component lives.
 */
package app.injection.component;

import app.di.components.SyncComponentBuilder;
import app.di.providers.activity.ActivityHolder;
import app.injection.module.ActivityModule;

/** The activity component, built on the root component for one activity. */
public final class ActivitySubcomponentImpl implements ActivitySubcomponent {
    public final ActivityHolder activityHolder;
    public final ActivityModule activityModule;
    public final SyncComponentBuilder parentComponent;

    public ActivitySubcomponentImpl(ActivityHolder activityHolder, ActivityModule activityModule, SyncComponentBuilder parentComponent, Object unused) {
        this.activityHolder = activityHolder;
        this.activityModule = activityModule;
        this.parentComponent = parentComponent;
    }
}
