/*
 * Playlist entry for a timed activity, holding its full length and the time left; both start as
 * the same Duration taken from the info's timeline.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import app.format.Duration;

/**
 * Represents a time-based activity item.
 */
public class TimeItem extends PlaylistItem {
    public Duration totalTime;
    public Duration remainingTime;

    public TimeItem(ActivityInfo activityInfo) {
        super(activityInfo);
        Duration timeline = activityInfo.getTimeline();
        this.remainingTime = timeline;
        this.totalTime = timeline;
    }

    @Override
    public void setFinished(boolean flag) {
        this.finished = flag;
        this.remainingTime = this.totalTime;
    }
}
