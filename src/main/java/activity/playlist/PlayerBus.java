/*
 * Holds the event channels that the playback controllers post their current items to, plus helpers
 * for posting time and reps items. Because every field is static, all PlayerBus instances share
 * the same channels.
 */
package activity.playlist;

import android.util.Pair;
import app.feature.tracking.model.RxLoader;

/**
 * Represents a bus within scope used for communication between live playback modules
 */
public class PlayerBus extends RxLoader {
    final public static z2.z.a<TimeItem> timeItemEvent;
    final public static z2.z.a<RepsItem> repsItemEvent;
    final public static z2.z.a<Integer> indexEvent;
    final public static z2.z.a<Pair<PlaylistItem, PlaylistItem>> pairEvent;
    final public static z2.z.a<TransitionItem> transitionEvent;
    final public static z2.z.a<Void> completeEvent;

    public PlayerBus() {
    }

    static {
        timeItemEvent = z2.z.a.r();
        // These relays are created without being kept
        z2.z.a.r();
        z2.z.a.r();
        repsItemEvent = z2.z.a.r();
        indexEvent = z2.z.a.r();
        z2.z.a.r();
        pairEvent = z2.z.a.r();
        transitionEvent = z2.z.a.r();
        completeEvent = z2.z.a.r();
    }

    /**
     * Posts the item object itself, so subscribers receive the same TimeItem the controller keeps
     * updating.
     */
    public void postTimeItem(TimeItem timeItem) {
        timeItemEvent.g.b(timeItem);
    }

    public void postRepsItem(RepsItem repsItem) {
        repsItemEvent.g.b(repsItem);
    }

}
