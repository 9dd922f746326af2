package app.core.main.structure.presentation.screen.scanner;

import app.core.shared.data.source.api.activity.response.ActivityData;

/**
 * Mutable holder for one ActivityData value.
 */
public final class ActivityDataHolder {
    public ActivityData activityData;
}
