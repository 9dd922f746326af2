/*
 * Builds the transition between two items and carries over the state of a matching transition
 * already in the playlist. invoke scans playlist.items for the first TransitionItem whose previous
 * item is a RepsItem with the same activity id and exercise index as the new previous item. It
 * then adapts the new transition to that match's progress or finished flag.
 */
package activity.playlist;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a transition between two playlist items, carrying over the progress of a matching
 * transition of the playlist
 */
public final class PlaylistMerger extends y1.v.c.i_2
    implements y1.v.b.p<PlaylistItem, PlaylistItem, TransitionItem> {
    public final Playlist playlist;


    @Override
    public final TransitionItem invoke(PlaylistItem previous, PlaylistItem next) {
        if (previous == null) {
            Intrinsics.checkNotNullParameter(null, "previous");
            throw null;
        } else if (next == null) {
            Intrinsics.checkNotNullParameter(null, "next");
            throw null;
        } else {
            TransitionItem item = null;
            Iterator<PlaylistItem> targets = playlist.items.iterator();

            while (targets.hasNext()) {
                PlaylistItem target = targets.next();
                if (target instanceof TransitionItem) {
                    PlaylistItem itemPrevious = ((TransitionItem)target).previous;
                    boolean inner = previous.isSameActivity(itemPrevious);
                    boolean outer;
                    // Only RepsItem predecessors can match, so a transition that follows a
                    // TimeItem is always built fresh.
                    if ((previous instanceof RepsItem)
                        && (itemPrevious instanceof RepsItem)
                        && (((RepsItem)previous).exerciseIndex == ((
                        RepsItem)itemPrevious).exerciseIndex
                    )) {
                        outer = true;
                    } else {
                        outer = false;
                    }

                    if (inner && outer) {
                        item = (TransitionItem)target;
                        break;
                    }
                }
            }

            TransitionItem mergee = new TransitionItem(previous, next);
            if (item != null) {
                boolean inProgress;
                // In progress means not finished and remaining strictly between 0 and the full
                // duration.
                if (!item.finished && (item.remaining > 0) && (item.remaining < item.duration)) {
                    inProgress = true;
                } else {
                    inProgress = false;
                }

                if (inProgress) {
                    // Keeps the seconds already elapsed: old duration 30 with 10 left (20 elapsed)
                    // and a new duration of 45 gives 45 - 30 + 10 = 25, while a new duration of 15
                    // gives -5, clamped to 0.
                    mergee.remaining = Math.max(
                        0,
                        (mergee.duration - item.duration) + item.remaining
                    );
                } else {
                    // setFinished also resets remaining to the new full duration, so only the flag
                    // is carried over.
                    mergee.setFinished(item.finished);
                }
            }

            return mergee;
        }
    }

    public PlaylistMerger(Playlist playlist) {
        super(2);
        this.playlist = playlist;
    }
}
