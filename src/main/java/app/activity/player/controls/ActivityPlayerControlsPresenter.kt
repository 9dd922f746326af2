/*
 * Drives the controls of an activity player over a shared playlist and a list of activity infos.
 * play() picks the item to start from, shows it and its progress on the PlayerView, starts the
 * controller, and reports the start to analytics. loadActivity() rebuilds the playlist around one
 * edited activity. shouldMarkPreviousDone() and changeDoneState() mark a chain of linked
 * activities finished and run calorie or data work for each of them. updateProgress() keeps
 * activityState in step with the timer, so an activity's time can be measured from the second it
 * began.
 */
package app.activity.player.controls

import activity.playlist.PlaylistMerger
import activity.playlist.CardioPlaylistItemCreator
import activity.playlist.RepsMerger
import app.activity.info.ActivityInfoLoader
import activity.planning.sync.Activity
import app.activity.info.ActivityCalorieUseCase
import app.activity.info.ActivityInfo
import app.activity.instruction.Instruction
import app.activity.instruction.DurationUnit
import app.feature.tracking.event.ActionEvent
import app.feature.tracking.event.AnalyticsTracker
import app.feature.tracking.event.EventParameter
import app.feature.tracking.event.EventParams
import app.feature.tracking.event.Screen
import app.format.Duration
import app.format.DurationFormatter
import app.format.DurationFormatter.FormatStyle
import activity.playlist.PlayerBus
import activity.playlist.Playlist
import activity.playlist.PlaylistBuilder
import activity.playlist.PlaylistItem
import activity.playlist.RepsItem
import activity.playlist.TimeItem
import activity.playlist.TransitionItem
import activity.player.config.PlayerConfig
import activity.player.media.MediaManager
import app.activity.player.controller.ActivityPlayerController
import app.measure.RepresentmentMode
import app.measure.Timestamp
import app.util.ViewUtils
import velrato.android.common.structure.presentation.base.BasePresenter
import user.profile.UserProfile
import rx.Single
import rx.subscriptions.CompositeSubscription
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Each lateinit collaborator, view included, must be assigned before any method reads it;
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
internal class ActivityPlayerControlsPresenter : BasePresenter() {
    lateinit var activityPlayerController: ActivityPlayerController
    private val subscriptions = CompositeSubscription()
    lateinit var analyticsInteractor: AnalyticsTracker
    /**
     * Wall-clock millis set at the end of play(); trackPause() measures the pause duration from
     * this value.
     */
    private var startTime: Long = 0
    var isPaused: Boolean = false
    lateinit var playerConfig: PlayerConfig
    lateinit var playlist: Playlist
    lateinit var mediaManager: MediaManager
    lateinit var playerSetup: PlayerBus
    /**
     * While true, play() records a pause and stops playback instead of starting; stopPlayback()
     * clears it and tells the view.
     */
    private var needsReset = false

    /**
     * Transitions are shown as a set item; a reps-only activity shows the rest message before its
     * item. Both paths then set the progress text through applyItemState.
     */
    internal fun showCurrentItem() {
        val item: PlaylistItem = playlist.current()
        if (item is TransitionItem) {
            view.showSetItem(item)
        } else {
            val activityInfo: ActivityInfo = item.info
            if (activityInfo.isRepsOnly) {
                view.showRestMessage()
            }
            view.showItem(item)
        }
        applyItemState(item)
    }

    private fun applyItemState(item: PlaylistItem) {
        val info: ActivityInfo = item.info
        // Progress is cleared for items that are not distance based, for transitions, and for
        // activities that need a sync while the user is not pro; the transition arm of the
        // when below is therefore never reached.
        if ((!info.isDistanceBased) || (info.activityDefinition.requiresSync && !userDetails.hasPendingSync) || item is TransitionItem) {
            view.showProgressText("", 0f)
        } else {
            when (item) {
                is RepsItem -> showRepProgress(item)
                is TimeItem -> showPauseDuration(item)
                is TransitionItem -> showSetProgress(item)
            }
        }
    }

    internal fun trackPause(method: String) {
        // Elapsed time is rounded to the nearest whole second: 2,600 ms becomes 2.6, which rounds
        // to 3.
        val duration: Int = ((System.currentTimeMillis() - startTime) / 1000f).roundToInt()
        val eventParams: EventParams = EventParams()
        eventParams.addParam(EventParameter.DURATION, duration.toString())
        eventParams.addParam(EventParameter.METHOD, method)
        analyticsInteractor.trackActionWithParams(ActionEvent.ACTION_PLAYER_PAUSE, eventParams)
    }

    /**
     * Ordered list of the session's activities; play() uses an activity's index here as the
     * analytics source, and changeDoneState walks neighbours by index.
     */
    internal var activityInfos: List<ActivityInfo> = ArrayList()
    /**
     * A rest (TransitionItem) recurses into its next item, so during a rest the view shows the
     * coming item's position or duration.
     */
    internal fun updateProgress(item: PlaylistItem) {
        val info: ActivityInfo = item.info
        when (item) {
            is RepsItem -> {
                val i: Int = item.exerciseIndex
                // The position is 1-based for display; the `!!` requires an instruction to exist
                // at exerciseIndex.
                view.showRepPosition(
                        i + 1, info.instructionCount,
                        info.getInstruction(i)!!,
                        info.activityDefinition.mustTrackReps
                )
            }
            is TimeItem -> {
                view.showDuration(
                        info.timeline, info.trackingMode,
                        info.activityDefinition.isMetricsBased
                )
            }
            is TransitionItem -> {
                updateProgress(item.next)
            }
        }
    }

    private fun showPauseDuration(item: TimeItem) {
        val timeline: Duration = item.info.timeline
        val totalSeconds: Float = timeline.totalSeconds.toFloat()
        val remainingSeconds: Int = item.remainingTime.totalSeconds
        val timeLeftFormatted: String = durationFormatter.formatDuration(item.remainingTime, FormatStyle.TECHNICAL_SHORT, TimeUnit.SECONDS)
        // Progress fills as time runs down, offset by one second: a timeline of 60 s with 31 s
        // left gives 1 − 30/60 = 50%, and 1 s or 0 s left gives 100%.
        val progress = ((1 - (max(0, remainingSeconds - 1) / totalSeconds)) * 100.0f)
        view.showProgressText(timeLeftFormatted, progress)
    }

    private fun showSetProgress(item: TransitionItem) {
        val totalSeconds: Float = item.duration.toFloat()
        val remainingSeconds: Int = item.remaining
        val timeLeft = Duration(remainingSeconds.toLong(), TimeUnit.SECONDS)
        val timeLeftFormatted: String = durationFormatter.formatDuration(timeLeft, FormatStyle.TECHNICAL_SHORT, TimeUnit.SECONDS)
        // Unlike timed items, this value shrinks as the rest runs: duration 10 with 6 left gives
        // 5/10 × 100 = 50%, and 1 left gives 0%.
        val progress = (max(0, remainingSeconds - 1) / totalSeconds * 100.0f)
        view.showProgressText(timeLeftFormatted, progress)
    }

    private fun showRepProgress(item: RepsItem) {
        val info = item.info
        val instruction: Instruction = info.instructions[item.exerciseIndex]
        val totalReps: Int = instruction.quantity
        val remainingReps: Int = item.remainingReps
        if (instruction.type == DurationUnit.SECONDS) {
            val timeLeft = Duration(remainingReps.toLong(), TimeUnit.SECONDS)
            val timeLeftFormatted: String = durationFormatter.formatDuration(timeLeft, FormatStyle.TECHNICAL_SHORT, TimeUnit.SECONDS)
            // A timed instruction shows 0% until its first second passes; after that, quantity 30
            // with 16 left gives 1 − 15/30 = 50%.
            val progress = if (remainingReps == totalReps) 0.0f else ((1 - (max(0.0f, (remainingReps - 1f)) / totalReps)) * 100.0f)
            view.showProgressText(timeLeftFormatted, progress)
        } else {
            val progressText = remainingReps.toString()
            // Counted reps fill linearly: quantity 10 with 4 left gives 60%. The toFloat keeps the
            // division from truncating to zero.
            val progress = ((1 - (remainingReps.toFloat() / totalReps)) * 100.0f)
            view.showProgressText(progressText, progress)
        }
    }

    internal fun play(activityId: Long) {
        var index: Int
        if (needsReset) {
            trackPause("video")
            stopPlayback()
            return
        } else activityPlayerController.audioPlayer.reset()
        index = -1
        // The pause state from before this call decides below whether a rest may be the resume
        // point.
        val oldPaused = isPaused
        isPaused = false
        val playlist = playlist
        val it: Iterator<PlaylistItem> = playlist.items.iterator()
        var index0: Int = 0

        // Finds the first unfinished item of the activity. A rest counts as belonging to the
        // activity before it, and only when resuming from a non-paused state. If nothing matches,
        // index0 ends equal to the list size.
        while (it.hasNext()) {
            val item: PlaylistItem = it.next()
            if (item is TransitionItem) {
                if (!oldPaused && item.previous.info.activityId == activityId && !item.isFinished) break
            } else if (item.info.activityId == activityId && !item.isFinished) break
            index0++
        }
        if (index0 < playlist.items.size) {
            index = index0
        }

        var item: PlaylistItem

        if (index >= 0) {
            // Before leaving the current item, a rest being left has its countdown refilled, so it
            // plays in full when reached again.
            if (playlist.position != index) {
                item = playlist.current()
                if (item is TransitionItem) item.remaining = item.duration
            }
            playlist.position = index
        } else {
            // If no unfinished item was found, every item of the activity (a rest judged by its
            // previous item) is reopened, and the playlist seeks to the activity's start to replay
            // it.
            for (item in playlist.items) {
                val itemId: Long? = if (item is TransitionItem)
                    item.previous.info.activityId
                else
                    item.info.activityId
                if (itemId == activityId) item.isFinished = false
            }
            playlist.seekTo(activityId, 0)
        }
        // The order is to show the item, then update progress, then start the controller.
        // startTime is taken last, so pause durations count from the actual start.
        showCurrentItem()
        updateProgress()
        activityPlayerController.start(playlist)
        startTime = System.currentTimeMillis()
        var atomicInteger = 0
        // The activity's index in activityInfos becomes the SOURCE parameter; it stays 0 when the
        // activity is absent.
        for ((index2, item2: ActivityInfo) in activityInfos.withIndex()) {
            if (item2.activityId == activityId) {
                atomicInteger = index2
                break
            }
        }

        atomicInteger = max(0, atomicInteger)

        val eventParams: EventParams = EventParams()
        eventParams.addParam(EventParameter.SOURCE, atomicInteger.toString())
        analyticsInteractor.trackActionWithParams(ActionEvent.ACTION_PLAYER_START, eventParams)
        analyticsInteractor.trackScreen(Screen.ACTIVITY_PLAYER)
        view.onPlayStarted()
    }

    lateinit var activityInfoLoader: ActivityInfoLoader

    /**
     * Reads the activity again (after an edit) and rebuilds the playlist at it, carrying over the
     * progress of the old one.
     */
    internal fun loadActivity(localId: Long) {
        // Blocks the calling thread until the loader emits; a null result leaves everything
        // unchanged.
        val info = activityInfoLoader.loadActivityInfo(localId).toBlocking().value() ?: return
        // Swaps in the fresh info at the same position, matched by local id, so list order is
        // kept.
        activityInfos = activityInfos.map { if (it.activity?.localId == localId) info else it }
        val old = playlist
        // Each factory receives the old playlist as its input for building the new one.
        val factories = PlaylistBuilder.PlaylistItemFactories(RepsMerger(old), CardioPlaylistItemCreator(old), PlaylistMerger(old))
        // The new playlist starts at the edited activity's index in the updated list.
        playlist = PlaylistBuilder().createPlaylist(activityInfos, activityInfos.indexOf(info), true, factories)
        view.showPlaylist(activityInfos, playlist.current())
    }

    /**
     * Resets the controller and stops audio before resetting the view's controls; a pending reset
     * is consumed here.
     */
    internal fun stopPlayback() {
        activityPlayerController.reset()
        activityPlayerController.audioPlayer.stop()
        view.resetControls()
        if (needsReset) {
            view.clearPendingReset()
            needsReset = false
        }
    }

    /**
     * Emits true only when the activity is planned before the end of today, is not yet done, and
     * the item is either a timed item or the last instruction of a reps activity not linked to the
     * next one (for example exerciseIndex 2 of 3). Only then does it mark the chain done. The `!!`
     * calls require activity and plannedFor to be non-null.
     */
    internal fun shouldMarkPreviousDone(item: PlaylistItem): Single<Boolean> {
        val item1: ActivityInfo = item.info
        val completedAt: Timestamp = item1.activity!!.plannedFor!!
        var fullyCompleted = false
        if (completedAt.isBefore(Timestamp.now().endOfDay())) {
            val activity: Activity = item1.activity!!
            if (!activity.done && (if (item is RepsItem) !activity.linkedToNextInOrder && item.exerciseIndex == item1.instructionCount - 1 else item is TimeItem)) {
                fullyCompleted = true
            }
        }
        return if (!fullyCompleted) {
            Single.just(false)
        } else {
            val activityId = item.info.activityId!!
            changeDoneState(activityId, checkDone = true).map { true }
        }
    }

    /**
     * Collects the linked chain around activityId. It walks forward from the match until an
     * activity is not linkedToNextInOrder, then walks back over predecessors that are linked.
     * Example: A(linked), B(linked), C(unlinked), D with B's id gives B and C forward, then A
     * backward.
     */
    private fun changeDoneState(activityId: Long, checkDone: Boolean): Single<List<Int>> {
        val linkedActivities: MutableList<ActivityInfo> = ArrayList()
        var found = 0
        for (activityInfo in activityInfos) {
            if (activityInfo.activityId == activityId) {
                linkedActivities.add(activityInfo)
                // indexOf gives the first equal entry, which is where the backward scan starts.
                found = activityInfos.indexOf(activityInfo)
                if (!activityInfo.activity!!.linkedToNextInOrder) break
            } else if (linkedActivities.isNotEmpty()) {
                linkedActivities.add(activityInfo)
                if (!activityInfo.activity!!.linkedToNextInOrder) break
            }
        }
        // Scan the preceding linked activities in reverse
        if (found > 0) {
            for (idx in found - 1 downTo 0) {
                val activityInfo = activityInfos[idx]
                if (activityInfo.activity!!.linkedToNextInOrder) {
                    linkedActivities.add(activityInfo)
                } else {
                    break
                }
            }
        }
        val linkedIds: MutableList<Long> = ArrayList()
        for (item: ActivityInfo in linkedActivities) {
            item.activityId?.let { linkedIds.add(it) }
        }
        // Each playlist item of a chain activity (a rest judged by its previous item) gets
        // isFinished set to checkDone. The `!!` requires every item to carry an activity id.
        for (playlistItem: PlaylistItem in playlist.items) {
            var itemActivityId: Long = playlistItem.info.activityId!!
            if (playlistItem is TransitionItem) {
                itemActivityId = playlistItem.previous.info.activityId!!
            }
            if (itemActivityId in linkedIds) playlistItem.isFinished = checkDone
        }

        val calorieSingles: MutableList<Single<Int>> = ArrayList(linkedActivities.size)
        for (activityInfo: ActivityInfo in linkedActivities) {
            // Marking done only computes calories. Un-marking resets the activity's done flag,
            // flags it modified, and maps its data instead.
            val calorieSingle: Single<Int> = if (checkDone) {
                activityInfoInteractor.calculateCalories(activityInfo)
            } else {
                val activity: Activity = activityInfo.activity!!
                activity.done = false
                activity.markModified()
                activityInfoInteractor.mapActivityData(activityInfo)
            }
            calorieSingles.add(calorieSingle)
        }
        // Combines the per-activity results into one Single of a list.
        return ViewUtils.zip(calorieSingles)
    }

    lateinit var playerState: PlaylistBuilder
    /**
     * Display callbacks the presenter drives; all of them are called on the view assigned to the
     * view field.
     */
    interface PlayerView {
        fun onPlayStarted()
        fun clearPendingReset()
        fun showActivityInfos(activityInfos: List<ActivityInfo>)
        fun showDuration(timeline: Duration, representmentMode: RepresentmentMode, metricsBased: Boolean)
        fun showProgressText(progressText: String, progress: Float)
        fun showItem(playlistItem: PlaylistItem?)
        fun showRestMessage()
        fun showRepPosition(currentRep: Int, reps: Int, instruction: Instruction, repCount: Boolean)
        fun showSetItem(setItem: TransitionItem)
        fun showCount(count: Int)
        fun showNext(next: PlaylistItem)
        fun showTransition(current: PlaylistItem, next: PlaylistItem, totalDuration: Int)
        fun resetControls()
        fun showPlaylist(activityInfos: List<ActivityInfo>, item: PlaylistItem?)
        fun showComplete(changed: Boolean)
        fun setProgress(progress: Float, type: Int)
        fun hideLoading()
        fun setElapsedTime(elapsedTime: String)
        fun showEnergy(energy: Int)
    }

    internal lateinit var view: PlayerView
    lateinit var activityInfoInteractor: ActivityCalorieUseCase
    lateinit var durationFormatter: DurationFormatter
    lateinit var userDetails: UserProfile

    /** Time played since the timer started, with the energy it burns; set by [app.timer.TimerTicker]. */
    @JvmField var elapsedDuration: Duration = Duration(0, TimeUnit.MILLISECONDS)
    @JvmField val activityState = ActivityState()
    @JvmField var energyCalculator: app.activity.info.CalorieCalculator? = null
    /**
     * Plays the controller's beep each time notifyInterval() is called.
     */
    @JvmField val intervalNotifier = IntervalNotifier()

    /** The activity the timer counts for: the one of the item playing (the item too), with the timer's seconds when it began. */
    class ActivityState {
        @JvmField var activityInfo: ActivityInfo? = null
        @JvmField var item: PlaylistItem? = null
        // Value of elapsedDuration's totalSeconds when the current activity's time began, set in
        // updateProgress().
        @JvmField var startSeconds = 0
    }

    /** A beep at each whole interval of playing time. */
    inner class IntervalNotifier {
        fun notifyInterval() = activityPlayerController.audioPlayer.playBeep()
    }

    /** Shows the progress of the item playing now; an activity's time starts anew with another activity or a rest before it. */
    fun updateProgress() {
        val item = playlist.current()
        // The start second is re-recorded when the item's activity differs from the recorded one,
        // or when a new rest object follows an item of a different activity; otherwise the
        // activity's time keeps counting.
        if (item.info != activityState.activityInfo || item is TransitionItem && item !== activityState.item && item.previous.info != item.info) activityState.startSeconds = elapsedDuration.totalSeconds
        activityState.activityInfo = item.info
        activityState.item = item
        updateProgress(item)
    }

    /** Ticks of the player's timer, with the presenter they update and the notify interval. */
    class TimerListener(@JvmField val `this$0`: ActivityPlayerControlsPresenter, @JvmField val intervalMillis: Long) : app.timer.TimerTicker.TickListener

    companion object
}
