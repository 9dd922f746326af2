/*
 * Announces the activity that follows a transition, using the transition's seconds left and what
 * the next item asks for. invoke reads item.next and picks one speech path: a rep-count phrase
 * when the next RepsItem's last set is measured in REPS, a duration announcement for other
 * RepsItems, or a time announcement for a TimeItem. Any other next item produces no speech. Audio
 * goes through controller.getAudioPlayer(), so the controller's audioPlayer must be set before
 * invoke runs.
 */
package activity.playlist;

import activity.audio.AudioPlayer;
import app.activity.instruction.DurationUnit;
import app.format.Duration;
import app.resources.ResourceProvider;
import app.resources.ids.StringIds;
import app.resources.ids.StringRes2;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ItemStarter extends y1.v.c.i_2
    implements y1.v.b.a<y1.o> {
    final public TransitionController controller;
    final public TransitionItem item;


    @Override
    public y1.o invoke() {
        PlaylistItem next = item.next;
        if (next instanceof RepsItem) {
            // The unit decides how totalReps is spoken: as a number of reps here, or as a number
            // of seconds in the else branch.
            if (next.info.getLastSet() == DurationUnit.REPS) {
                AudioPlayer audioPlayer = controller.getAudioPlayer();
                int distanceSeconds = item.remaining;
                // item.info is the next item's info, because TransitionItem passes next.info to
                // its superclass, so this is the name of the activity about to start; a null name
                // raises the parameter-null exception instead of speaking.
                String activityDescriptor = item.info.activityDefinition.getName();
                int amount = ((RepsItem) next).totalReps;
                if (activityDescriptor == null) {
                    Intrinsics.checkNotNullParameter(null, "activityName");
                    throw null;
                } else {
                    ResourceProvider resourceProvider = audioPlayer.resourceProvider;
                    if (resourceProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        throw null;
                    }
                    // amount is passed twice, once to pick the plural form and once as the format
                    // value, e.g. 12 selects the plural quantity string filled with 12.
                    final String reps =
                        resourceProvider.getQuantityStringWithAmount(StringIds.x_reps, amount, amount);
                    resourceProvider = audioPlayer.resourceProvider;
                    if (resourceProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        throw null;
                    } else {
                        // rest_intro gets three values in order: the transition's seconds left as
                        // text, the activity name, and the reps phrase.
                        audioPlayer.speak(
                            resourceProvider.formatStringWithThreeArgs(
                                StringRes2.rest_intro,
                                String.valueOf(distanceSeconds),
                                activityDescriptor,
                                reps
                            )
                        );
                        return y1.o.a;
                    }
                }
            } else {
                AudioPlayer audioPlayer = controller.getAudioPlayer();
                int distanceSeconds = item.remaining;
                String activityDescriptor = item.info.activityDefinition.getName();
                // Here totalReps is wrapped as seconds, e.g. a value of 45 is announced as a
                // 45-second duration.
                Duration seconds = new Duration(((RepsItem) next).totalReps, TimeUnit.SECONDS);
                audioPlayer.announce(distanceSeconds, activityDescriptor, seconds);
                return y1.o.a;
            }
        } else if (next instanceof TimeItem) {
            AudioPlayer audioPlayer = controller.getAudioPlayer();
            int distanceSeconds = item.remaining;
            String activityDescriptor = item.info.activityDefinition.getName();
            TimeItem timeItem = (TimeItem) next;
            audioPlayer.announce(distanceSeconds, activityDescriptor, timeItem.totalTime);
            return y1.o.a;
        } else {
            return y1.o.a;
        }
    }

    public ItemStarter(TransitionController controller, TransitionItem item) {
        super(0);
        this.controller = controller;
        this.item = item;
    }
}
