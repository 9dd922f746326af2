/*
 * Plays a reps item by counting it down one rep per second step of a RepeatingCounter. On each
 * tick the listener lowers currentItem.remainingReps, may play an audio cue for the new count, and
 * posts the item to the PlayerBus. When the counter completes, the CompletionListener is told if
 * it is still set. currentItem, audioPlayer and playerBus must be set before the counter ticks,
 * otherwise an UninitializedPropertyAccessException is thrown.
 */
package activity.playlist;

import activity.audio.AudioPlayer;
import app.timer.RepeatingCounter;
import app.timer.TimeStep;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an object which takes care of playback of the repetition-based activities
 */
public final class RepsController implements PlaybackControl {
    public final RepeatingCounter timer = new RepeatingCounter(TimeStep.SECONDS, new RepsTickListener());
    public CompletionListener listener;
    public RepsItem currentItem;
    public AudioPlayer audioPlayer;
    public PlayerBus playerBus;


    @Override
    public void release() {
        this.timer.stop();
        // With the listener dropped, a completion after release reaches no one, whereas stop()
        // keeps the listener.
        this.listener = null;
    }

    @Override
    public void stop() {
        this.timer.stop();
    }

    public final class RepsTickListener implements RepeatingCounter.CountListener {


        @Override
        public void onTick(int tick) {
            int remainingReps;
            RepsItem item = RepsController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            } else {
                remainingReps = item.remainingReps;
                // Clamped so remainingReps never drops below 0, e.g. 3 becomes 2 but 0 stays 0.
                if (remainingReps > 0) {
                    remainingReps--;
                }

                item = RepsController.this.currentItem;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                    throw null;
                } else {
                    item.remainingReps = remainingReps;
                    // Cues play only for counts above 0 on activities that are not distance based,
                    // and only when the audio player reports the count as not yet announced.
                    if (!item.info.isDistanceBased() && (remainingReps > 0)) {
                        AudioPlayer audioPlayer = RepsController.this.audioPlayer;
                        if (audioPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            throw null;
                        }

                        if (!audioPlayer.isAnnounced(remainingReps)) {
                            audioPlayer = RepsController.this.audioPlayer;
                            if (audioPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                                throw null;
                            }

                            audioPlayer.playCue(remainingReps);
                        }
                    }

                    PlayerBus playerBus = RepsController.this.playerBus;
                    if (playerBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerBus");
                        throw null;
                    }

                    RepsItem current = RepsController.this.currentItem;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                        throw null;
                    } else {
                        // The item is posted after every tick, even at 0, so subscribers see each
                        // new count.
                        playerBus.postRepsItem(current);
                    }
                }
            }
        }

        @Override
        public void onComplete() {
            final CompletionListener listener = RepsController.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
