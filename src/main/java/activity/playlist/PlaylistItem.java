package activity.playlist;

import app.activity.info.ActivityInfo;

/**
 * Represents an item of the live activity playlist
 */
public class PlaylistItem {
    public boolean finished;
    public ActivityInfo info;

    public PlaylistItem(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            y1.v.c.h.i("activityInfo");
            throw null;
        } else {
            this.info = activityInfo;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Subclasses override this to also reset their progress to the full amount.
     */
    public void setFinished(boolean flag) {
        this.finished = flag;
    }

    /**
     * Compares activity ids with null-aware equality, so two null ids count as the same activity.
     */
    public final boolean isSameActivity(PlaylistItem item) {
        if (item == null) {
            y1.v.c.h.i("item");
            throw null;
        } else {
            Object otherId = item.info.getActivityId();
            Object activityId = this.info.getActivityId();
            return y1.v.c.h.a(activityId, otherId);
        }
    }
}
