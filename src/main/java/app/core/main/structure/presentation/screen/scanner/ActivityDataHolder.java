package app.core.main.structure.presentation.screen.scanner;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

/**
 * Mutable holder for one ActivityJsonModel value.
 */
public final class ActivityDataHolder {
    public ActivityJsonModel activityData;
}
