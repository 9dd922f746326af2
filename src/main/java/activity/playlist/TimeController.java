/*
 * Plays a timed item from a RepeatingCounter with one-second steps. Each tick is read as the
 * milliseconds left. The listener may play an audio cue for the whole seconds left, stores the
 * time in currentItem.remainingTime and posts the item to the PlayerBus. Counter completion is
 * passed to the CompletionListener if one is still set. currentItem, audioPlayer and playerBus
 * must be set before the counter ticks.
 */
package activity.playlist;

import activity.audio.AudioPlayer;
import app.format.Duration;
import app.timer.RepeatingCounter;
import app.timer.TimeStep;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an object for controlling the playback of the timed activity items
 */
public final class TimeController implements PlaybackControl {
    public final RepeatingCounter timer = new RepeatingCounter(TimeStep.SECONDS, new TimeTickListener());
    public CompletionListener listener;
    public TimeItem currentItem;
    public AudioPlayer audioPlayer;
    public PlayerBus playerBus;


    @Override
    public void release() {
        this.timer.stop();
        this.listener = null;
    }

    @Override
    public void stop() {
        this.timer.stop();
    }

    public final class TimeTickListener implements RepeatingCounter.CountListener {


        @Override
        public void onTick(int tick) {
            // E.g. a tick of 5000 becomes a 5000 ms Duration, and its getTotalSeconds() value is
            // the count the cue check uses.
            final Duration remainingTime = new Duration(tick, TimeUnit.MILLISECONDS);
            int secondsToGo = remainingTime.getTotalSeconds();
            PlaylistItem currentItem = TimeController.this.currentItem;
            if (currentItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            } else {
                // No cue plays at 0 seconds, for distance-based activities, or for a count the
                // audio player reports as already announced.
                if (!currentItem.info.isDistanceBased() && (secondsToGo > 0)) {
                    AudioPlayer audioPlayer = TimeController.this.audioPlayer;
                    if (audioPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                        throw null;
                    }

                    if (!audioPlayer.isAnnounced(secondsToGo)) {
                        audioPlayer = TimeController.this.audioPlayer;
                        if (audioPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            throw null;
                        }

                        audioPlayer.playCue(secondsToGo);
                    }
                }

                TimeItem timeItem = TimeController.this.currentItem;
                if (timeItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                    throw null;
                } else {
                    // The time is stored and posted on every tick, including at 0, so subscribers
                    // follow the countdown even when no cue plays.
                    timeItem.remainingTime = remainingTime;
                    PlayerBus playerBus = TimeController.this.playerBus;
                    if (playerBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerBus");
                        throw null;
                    }

                    playerBus.postTimeItem(timeItem);
                }
            }
        }

        @Override
        public void onComplete() {
            // Once release() has cleared the listener, this does nothing.
            final CompletionListener listener = TimeController.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
