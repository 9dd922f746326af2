/*
 * Plays a reps item in which each rep lasts a fixed time: a RepeatingCounter with
 * tenth-of-a-second steps counts down info.durationMillis, and each completed countdown counts as
 * one rep. On completion the listener lowers remainingReps and posts the item to the PlayerBus. It
 * then either signals the CompletionListener when no reps are left, or announces the new count and
 * restarts the countdown through startTimer. Individual ticks are ignored. currentItem,
 * audioPlayer and playerBus must be set before the timer runs.
 */
package activity.playlist;

import activity.audio.AudioPlayer;
import app.resources.ResourceProvider;
import app.resources.ids.ArrayIds;
import app.resources.ids.StringRes2;
import app.timer.RepeatingCounter;
import app.timer.TimeStep;
import app.util.Lists;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an object which counts down the repetitions of an activity on a timer
 */
public final class RepsCountdownController implements PlaybackControl {
    public final RepeatingCounter timer = new RepeatingCounter(TimeStep.TENTH_OF_A_SECOND, new RepsCountdownTickListener());
    public CompletionListener listener;
    public RepsItem currentItem;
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

    /**
     * Reloads the counter with the item's full durationMillis before each start, so every rep gets
     * the same length; currentItem must be set first.
     */
    public final void startTimer() {
        RepeatingCounter counter = this.timer;
        PlaylistItem item = this.currentItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
            throw null;
        }
        counter.count = item.info.durationMillis;
        counter.start();
    }

    public final class RepsCountdownTickListener implements RepeatingCounter.CountListener {


        /**
         * Left empty because progress is only counted when a countdown completes.
         */
        @Override
        public void onTick(int tick) {
        }

        @Override
        public void onComplete() {
            int repsToGo;
            RepsItem item = RepsCountdownController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            repsToGo = item.remainingReps;
            // Clamped at 0, so an item that already had 0 reps left keeps repsToGo at 0 and goes
            // straight to the completion branch below.
            if (repsToGo > 0) {
                repsToGo--;
                item.remainingReps = repsToGo;
            }

            PlayerBus playerBus = RepsCountdownController.this.playerBus;
            if (playerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
                throw null;
            }

            item = RepsCountdownController.this.currentItem;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            playerBus.postRepsItem(item);
            boolean spoken = false;
            boolean beep = true;
            // No restart on this path, so the counter stays stopped after the last rep.
            if (repsToGo <= 0) {
                CompletionListener listener = RepsCountdownController.this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
            } else {
                item = RepsCountdownController.this.currentItem;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                    throw null;
                }

                int remainingReps = item.remainingReps;
                AudioPlayer audioPlayer = RepsCountdownController.this.audioPlayer;
                if (audioPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    throw null;
                }

                // Speech is tried only for counts above 0 that are in REPS_MILESTONES or are
                // multiples of 10, e.g. 20 always qualifies while 13 qualifies only if it is a
                // milestone.
                if ((Lists.contains(AudioPlayer.REPS_MILESTONES, remainingReps) || remainingReps % 10 == 0)
                    && remainingReps > 0) {
                    String phrase;
                    // A count of 1 uses the fixed last-rep phrase; other counts take an entry of
                    // reps_to_go_options chosen with Lists.random and pass it, with "%d" and the
                    // count as text, to y1.a0.i_2.x.
                    if (remainingReps == 1) {
                        ResourceProvider resourceProvider = audioPlayer.resourceProvider;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                            throw null;
                        }
                        phrase = resourceProvider.getString2(StringRes2.reps_to_go_last_rep);
                    } else {
                        ResourceProvider resourceProvider = audioPlayer.resourceProvider;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                            throw null;
                        }
                        phrase = y1.a0.i_2.x(
                            Lists.random(resourceProvider.getStringArray2(ArrayIds.reps_to_go_options), y1.x.c.b_4),
                            "%d", String.valueOf(remainingReps), false, 4);
                    }

                    // speak reports whether the phrase was spoken; false lets the cue and beep
                    // fallbacks below run.
                    spoken = audioPlayer.speak(phrase);
                }

                if (!spoken) {
                    long reps = remainingReps;
                    // A count of 1 skips the cue and leaves beep true, so the last rep gets a beep
                    // whenever speech did not happen.
                    if (reps != 1L) {
                        AudioPlayer cuePlayer = RepsCountdownController.this.audioPlayer;
                        if (cuePlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            throw null;
                        }

                        // A beep follows only when playCue reports false, e.g. at 7 reps with no
                        // cue played, and only for activities that are not distance based.
                        beep = !cuePlayer.playCue(reps);
                    }

                    if (beep) {
                        PlaylistItem current = RepsCountdownController.this.currentItem;
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                            throw null;
                        }

                        if (!current.info.isDistanceBased()) {
                            AudioPlayer beepPlayer = RepsCountdownController.this.audioPlayer;
                            if (beepPlayer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                                throw null;
                            }

                            beepPlayer.playBeep();
                        }
                    }
                }

                // This starts the next rep's countdown and is reached only while reps remain.
                RepsCountdownController.this.startTimer();
            }
        }
    }
}
