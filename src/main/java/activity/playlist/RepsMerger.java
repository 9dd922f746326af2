/*
 * Builds a RepsItem for an activity and exercise index, carrying over progress from the first
 * RepsItem in the playlist that has the same activity id and exercise index. That match is used
 * only when its last-set unit equals the new item's; otherwise the new item keeps its fresh
 * counts.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a binary operator for merging the [RepsItem] instance against the matching
 * item of the playlist
 */
public final class RepsMerger extends y1.v.c.i_2
    implements y1.v.b.p<ActivityInfo, Integer, RepsItem> {

    public final Playlist playlist;


    @Override
    public final RepsItem invoke(ActivityInfo activityInfo, Integer exerciseIndex) {
        int index = exerciseIndex.intValue();
        if (activityInfo == null) {
            Intrinsics.checkNotNullParameter(null, "activityInfo");
            throw null;
        } else {
            Iterator<PlaylistItem> targets = playlist.items.iterator();

            RepsItem item = null;
            while (targets.hasNext()) {
                PlaylistItem chunk = targets.next();

                if (chunk instanceof RepsItem
                    && Intrinsics.areEqual(activityInfo.getActivityId(), chunk.info.getActivityId())
                    && ((RepsItem)chunk).exerciseIndex == index) {
                    item = (RepsItem)chunk;
                    break;
                }

            }

            RepsItem mergee = new RepsItem(activityInfo, index);
            if (item != null && item.info.getLastSet() == mergee.info.getLastSet()) {
                boolean inProgress;
                if (!item.finished && (item.remainingReps > 0) && (item.remainingReps < item.totalReps)) {
                    inProgress = true;
                } else {
                    inProgress = false;
                }

                if (inProgress) {
                    // Keeps the reps already done: old total 20 with 5 left (15 done) and a new
                    // total of 25 gives 10, while a new total of 12 gives -3, clamped to 0.
                    int newRemaining = Math.max(0, (mergee.totalReps - item.totalReps) + item.remainingReps);
                    // setFinished resets remainingReps to the total, so the computed value has to
                    // be assigned after it; a result of 0 marks the item finished.
                    mergee.setFinished(newRemaining == 0);
                    mergee.remainingReps = newRemaining;
                } else {
                    mergee.setFinished(item.finished);
                }
            }

            return mergee;
        }
    }

    public RepsMerger(Playlist playlist) {
        super(2);
        this.playlist = playlist;
    }
}
