/*
 * Playlist entry for the rest between two items: it takes the next item's info and counts down a
 * rest length in seconds that depends on the previous item.
 */
package activity.playlist;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a transition between two playlist items
 */
public final class TransitionItem extends PlaylistItem {
    public final PlaylistItem previous;
    public final PlaylistItem next;
    public int remaining;
    public int duration;

    public TransitionItem(PlaylistItem previous, PlaylistItem next) {
        super(next.info);
        final int restSeconds;
        this.previous = previous;
        this.next = next;
        PlaylistItem previousItem = this.previous;
        // A TimeItem predecessor takes its rest from the activity when it has a rest period after
        // exercise, else from the activity definition when that has one, else 30 seconds.
        if (previousItem instanceof TimeItem) {
            if (previous.info.activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (previous.info.activity.hasRestPeriodAfterExercise()) {
                Integer restAfterExercise = previous.info.activity.restPeriodAfterExercise;
                if (restAfterExercise == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                restSeconds = restAfterExercise.intValue();
            } else if (((Boolean) previous.info.activityDefinition.hasRestPeriodAfterExercise.getValue()).booleanValue()) {
                restSeconds = previous.info.activityDefinition.getRestPeriodAfterExercise();
            } else {
                restSeconds = 30;
            }
        } else if (previousItem instanceof RepsItem) {
            // A RepsItem predecessor uses the rest seconds of its own exercise index; any other
            // predecessor, such as another transition, gives a 0-second transition.
            restSeconds = previous.info.getRestSeconds(((RepsItem)previous).exerciseIndex);
        } else {
            restSeconds = 0;
        }

        int transitionDuration;
        transitionDuration = restSeconds;
        this.duration = transitionDuration;
        this.remaining = transitionDuration;
    }

    @Override
    public void setFinished(boolean flag) {
        this.finished = flag;
        this.remaining = this.duration;
    }
}
