/*
 * Keeps the ordered playlist items and the index of the current one, and moves that index to the
 * item of a given activity. seekTo matches only RepsItem and TimeItem entries, and when it moves
 * away from a current transition it resets that transition's countdown.
 */
package activity.playlist;

import java.util.Iterator;
import java.util.List;

public final class Playlist {
    public final List<PlaylistItem> items;
    /**
     * Starts at 0; within this class only seekTo changes it.
     */
    public int position;

    public Playlist(List<? extends PlaylistItem> items) {
        this.items = (List)items;
    }

    public final PlaylistItem current() {
        return (PlaylistItem)this.items.get(this.position);
    }

    public final boolean seekTo(long activityId, int exerciseIndex) {
        Iterator<PlaylistItem> iterator = this.items.iterator();

        // Stays -1 until a match, and the check after each item makes the first match win, e.g.
        // seekTo(7, 2) on [TimeItem(7), TransitionItem, RepsItem(7, exercise 2)] stops at index 0
        // because a TimeItem matches on activity id alone.
        int findIndex = -1;
        int index = 0;
        PlaylistItem playlistItem;
        while (iterator.hasNext()) {
            playlistItem = iterator.next();
            Long newActivityId;
            if (playlistItem instanceof RepsItem) {
                if (exerciseIndex == ((RepsItem)playlistItem).exerciseIndex) {
                    newActivityId = playlistItem.info.getActivityId();
                    if ((newActivityId != null) && (newActivityId.longValue() == activityId)) {
                        findIndex = index;
                    }
                }
            } else if (playlistItem instanceof TimeItem) {
                newActivityId = playlistItem.info.getActivityId();
                if ((newActivityId != null) && (newActivityId.longValue() == activityId)) {
                    findIndex = index;
                }
            }

            if (findIndex >= 0) {
                // The reset happens only when the position actually changes, so seeking to the
                // current index leaves a running transition's progress intact.
                if (this.position != findIndex) {
                    playlistItem = this.current();
                    if (!(playlistItem instanceof TransitionItem)) {
                        playlistItem = null;
                    }

                    TransitionItem transitionItem = (TransitionItem)playlistItem;
                    if (transitionItem != null) {
                        transitionItem.remaining = transitionItem.duration;
                    }
                }

                this.position = findIndex;
                return true;
            }
            index++;
        }

        return false;
    }
}
