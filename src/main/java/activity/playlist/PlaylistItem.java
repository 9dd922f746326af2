/*
 * Base type for playlist entries: holds the activity info and a finished flag, and compares two
 * items by activity id.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an item of the live activity playlist
 */
public class PlaylistItem {
    public boolean finished;
    public ActivityInfo info;

    public PlaylistItem(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            Intrinsics.checkNotNullParameter(null, "activityInfo");
            throw null;
        } else {
            this.info = activityInfo;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(boolean flag) {
        this.finished = flag;
    }

    /**
     * Uses Intrinsics.areEqual, so two items whose activity ids are both null count as the same
     * activity; a null item raises the parameter-null exception.
     */
    public final boolean isSameActivity(PlaylistItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            Object otherId = item.info.getActivityId();
            Object activityId = this.info.getActivityId();
            return Intrinsics.areEqual(activityId, otherId);
        }
    }
}
