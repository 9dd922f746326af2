/*
 * Drives the live player through a playlist. start picks the controller that matches the current
 * item, seeds its timer in milliseconds and lets it run. The controller calls onComplete here,
 * which marks the item finished, advances the position and calls start again. All four controllers
 * share the one AudioPlayer and PlayerBus set in the constructor, and only one is active at a
 * time. Position, item-change and end are posted through PlayerBus's static events.
 */
package app.activity.player.controller;

import activity.audio.AudioPlayer;
import activity.playlist.ItemStarter;
import activity.playlist.PlaybackControl;
import activity.playlist.PlayerBus;
import activity.playlist.Playlist;
import activity.playlist.PlaylistItem;
import activity.playlist.RepsController;
import activity.playlist.RepsCountdownController;
import activity.playlist.RepsItem;
import activity.playlist.TimeController;
import activity.playlist.TimeItem;
import activity.playlist.TransitionController;
import activity.playlist.TransitionItem;
import android.util.Pair;

/**
 * Owns the four item controllers of the live player: starts the one for the playlist's current
 * item and moves on to the next item when it completes; at the end posts the complete event.
 */
public final class ActivityPlayerController implements PlaybackControl.CompletionListener {
    public final AudioPlayer audioPlayer;
    public final PlayerBus playerBus;
    public final RepsController repsController = new RepsController();
    public final RepsCountdownController repsCountdownController = new RepsCountdownController();
    public final TimeController timeController = new TimeController();
    public final TransitionController transitionController = new TransitionController();
    private Playlist playlist;
    /**
     * The controller now running; clear releases it and sets it to null, so only one runs at a
     * time.
     */
    private PlaybackControl active;

    public ActivityPlayerController(AudioPlayer audioPlayer, PlayerBus playerBus) {
        this.audioPlayer = audioPlayer;
        this.playerBus = playerBus;
        repsController.audioPlayer = audioPlayer;
        repsController.playerBus = playerBus;
        repsCountdownController.audioPlayer = audioPlayer;
        repsCountdownController.playerBus = playerBus;
        timeController.audioPlayer = audioPlayer;
        timeController.playerBus = playerBus;
        transitionController.audioPlayer = audioPlayer;
        transitionController.playerBus = playerBus;
    }

    /** Starts the controller of playlist.current(). */
    public void start(Playlist playlist) {
        this.playlist = playlist;
        // Runs before a controller is chosen, so neither a restart nor the next item leaves the
        // previous controller running.
        clear();
        PlaylistItem item = playlist.current();
        // The position is posted before any controller starts, for every item type.
        PlayerBus.indexEvent.g.b(playlist.position);
        // Exactly one branch runs. An item of any other type leaves no controller active, and no
        // onComplete follows, so playback stops there.
        if (item instanceof TransitionItem) {
            TransitionItem transition = (TransitionItem) item;
            transitionController.currentItem = transition;
            transitionController.listener = this;
            // ItemStarter runs before the timer is given its count and started.
            new ItemStarter(transitionController, transition).invoke();
            // Timer counts are the remaining value times 1000, so 5 gives 5000.
            transitionController.timer.count = transition.remaining * 1000;
            active = transitionController;
            transitionController.timer.start();
        } else if (item instanceof RepsItem && item.info.durationMillis > 0) {
            // A reps item with a duration goes to the countdown controller, which starts its own
            // timer; this branch must come first, because the plain reps branch would match it
            // too.
            repsCountdownController.currentItem = (RepsItem) item;
            repsCountdownController.listener = this;
            active = repsCountdownController;
            repsCountdownController.startTimer();
        } else if (item instanceof RepsItem) {
            repsController.currentItem = (RepsItem) item;
            repsController.listener = this;
            // Reps are loaded as reps times 1000, so 12 reps give 12000.
            repsController.timer.count = ((RepsItem) item).remainingReps * 1000;
            active = repsController;
            repsController.timer.start();
        } else if (item instanceof TimeItem) {
            timeController.currentItem = (TimeItem) item;
            timeController.listener = this;
            // 45 remaining seconds give 45000.
            timeController.timer.count = ((TimeItem) item).remainingTime.getTotalSeconds() * 1000;
            active = timeController;
            timeController.timer.start();
        }
    }

    @Override
    public void onComplete() {
        PlaylistItem previous = playlist.current();
        // The item is marked before the move, so the pair event carries a finished previous item.
        previous.finished = true;
        // With three items, completion at position 1 moves to position 2 and starts that item;
        // completion at position 2 finds nothing left, so it clears and posts the complete event
        // with null.
        if (playlist.position + 1 < playlist.items.size()) {
            playlist.position++;
            PlayerBus.pairEvent.g.b(new Pair<>(previous, playlist.current()));
            // start calls clear first, which releases the controller that just completed.
            start(playlist);
        } else {
            clear();
            PlayerBus.completeEvent.g.b(null);
        }
    }

    /** Stops the running controller and drops its listener. */
    public void clear() {
        // The null check makes repeated calls harmless.
        if (active != null) {
            active.release();
            active = null;
        }
    }

    /** Stops playback and forgets what was cued. */
    public void reset() {
        clear();
        // Clears the cued counts, so the same counts are spoken again on a replay; the playlist
        // position is left as it is.
        audioPlayer.reset();
    }
}
