/*
 * Plays the rest between two items by counting the current TransitionItem's remaining seconds down
 * on a RepeatingCounter with one-second steps. Each tick lowers remaining, may play a cue or a
 * short-countdown beep, and posts the item on PlayerBus.transitionEvent. Counter completion goes
 * to the CompletionListener if one is set. getAudioPlayer gives ItemStarter the same audio player
 * for announcing the next activity. currentItem, audioPlayer and playerBus must be set before the
 * counter ticks.
 */
package activity.playlist;

import activity.audio.AudioPlayer;
import app.timer.RepeatingCounter;
import app.timer.TimeStep;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an object which takes care of playback of the activities transitions
 */
public final class TransitionController implements PlaybackControl {
    public final RepeatingCounter timer = new RepeatingCounter(TimeStep.SECONDS, new TransitionTickListener());
    public CompletionListener listener;
    public TransitionItem currentItem;
    public AudioPlayer audioPlayer;
    public PlayerBus playerBus;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no player has
     * been set.
     */
    public final AudioPlayer getAudioPlayer() {
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
            throw null;
        }

        return audioPlayer;
    }

    @Override
    public void release() {
        this.timer.stop();
        this.listener = null;
    }

    @Override
    public void stop() {
        this.timer.stop();
    }


    public final class TransitionTickListener implements RepeatingCounter.CountListener {


        @Override
        public void onTick(int tick) {
            int remaining;
            TransitionItem item = TransitionController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            remaining = item.remaining;
            // The tick value is ignored; each tick removes one second, clamped at 0, so 1 becomes
            // 0 and 0 stays 0.
            item.remaining = Math.max(0, remaining - 1);
            item = TransitionController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            int activityRemaining = item.remaining;
            // item.info is the next item's info, so the distance check refers to the activity
            // about to start.
            if (!item.info.isDistanceBased() && activityRemaining > 0) {
                AudioPlayer audioPlayer = TransitionController.this.audioPlayer;
                if (audioPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    throw null;
                }

                if (!audioPlayer.isAnnounced(activityRemaining)) {
                    audioPlayer = TransitionController.this.audioPlayer;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                        throw null;
                    }

                    // A beep plays in place of a cue only when playCue reports false and 1 to 5
                    // seconds are left, e.g. at 3 seconds with no cue; at 8 seconds nothing plays.
                    if (!audioPlayer.playCue(activityRemaining)
                        && (1 <= activityRemaining) && (activityRemaining <= 5)) {
                        audioPlayer = TransitionController.this.audioPlayer;
                        if (audioPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            throw null;
                        }

                        audioPlayer.playBeep();
                    }
                }
            }

            // playerBus is only checked here; the post below goes through the static
            // transitionEvent that every PlayerBus instance shares.
            if (TransitionController.this.playerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
                throw null;
            }

            item = TransitionController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            PlayerBus.transitionEvent.g.b(item);
        }

        @Override
        public void onComplete() {
            final CompletionListener listener = TransitionController.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
