/*
 * Plays a one-item day through the player controls and checks what the view is shown and what is
 * stored. It plans squat 11 with PlaylistTest's helpers, shortens it and inserts it so it gets a
 * new local id. An ActivityPlayerControlsPresenter is then wired by hand with audio, analytics,
 * config, media, bus, calorie use case, formatter, user details, infos and playlist. A PlayerView
 * records selected events, and a PlaylistSubscriber on the main dispatcher connects the playlist
 * to the presenter. play(localId) starts playback, and the test runs the main looper until "list"
 * is recorded. Finally it checks the event order and that the stored row is done and holds the
 * info's kcal.
 */
package activity.playlist

import activity.audio.AudioPlayer
import activity.planning.sync.Activity
import activity.player.config.PlayerConfig
import activity.player.media.MediaManager
import android.os.Looper
import app.activity.info.ActivityInfo
import app.activity.instruction.Instruction
import app.activity.player.controller.ActivityPlayerController
import app.activity.player.controls.ActivityPlayerControlsPresenter
import app.activity.player.controls.PlaylistSubscriber
import app.di.ComponentProvider
import app.feature.tracking.event.AnalyticsTracker
import app.format.Duration
import app.format.DurationFormatter
import app.measure.RepresentmentMode
import app.resources.ContextResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Playing a day through the controls: progress shown, the last item marks the activity done and shows complete. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    @Test
    fun playingTheLastItemMarksTheActivityDoneInActinstAndShowsComplete() {
        val app = RuntimeEnvironment.getApplication()
        // A PlaylistTest instance is used only for its seeding and plan helpers.
        val days = PlaylistTest().apply { seedDefinitions() }
        val component = ComponentProvider.getComponent(app)
        val squat = days.plan(11, 0, 1)
        // The local id is cleared so the insert assigns a new one, which is read back just below.
        squat.activity!!.localId = null
        squat.activity!!.done = false
        // A quantity of 2 and 100 ms of duration keep playback short enough for the wait loop
        // below.
        squat.getInstruction(0)!!.quantity = 2
        squat.durationMillis = 100
        component.activityStore().insertActivity(squat.activity).toBlocking().value()
        val localId = squat.activity!!.localId!!

        val shown = ArrayList<String>()
        val presenter = ActivityPlayerControlsPresenter()
        presenter.activityPlayerController = ActivityPlayerController(AudioPlayer(app, component.resourceProvider()), PlayerBus())
        presenter.analyticsInteractor = AnalyticsTracker(app)
        presenter.playerConfig = PlayerConfig()
        presenter.mediaManager = MediaManager()
        presenter.playerSetup = PlayerBus()
        presenter.activityInfoInteractor = component.activityCalorieUseCase()
        presenter.durationFormatter = DurationFormatter().apply { resources = ContextResourceProvider(app) }
        presenter.userDetails = component.exerciseUser()
        presenter.activityInfos = listOf(squat)
        presenter.playlist = PlaylistBuilder().createPlaylist(listOf(squat), 0, true, PlaylistTest.defaults())
        presenter.view = object : ActivityPlayerControlsPresenter.PlayerView {
            override fun onPlayStarted() { shown.add("started") }
            override fun clearPendingReset() {}
            override fun showActivityInfos(activityInfos: List<ActivityInfo>) { shown.add("list") }
            override fun showDuration(timeline: Duration, representmentMode: RepresentmentMode, metricsBased: Boolean) {}
            override fun showProgressText(progressText: String, progress: Float) {}
            override fun showItem(playlistItem: PlaylistItem?) {}
            override fun showRestMessage() {}
            override fun showRepPosition(currentRep: Int, reps: Int, instruction: Instruction, repCount: Boolean) { shown.add("set $currentRep of $reps") }
            override fun showSetItem(setItem: TransitionItem) {}
            override fun showCount(count: Int) {}
            override fun showNext(next: PlaylistItem) {}
            override fun showTransition(current: PlaylistItem, next: PlaylistItem, totalDuration: Int) {}
            override fun resetControls() { shown.add("reset") }
            override fun showPlaylist(activityInfos: List<ActivityInfo>, item: PlaylistItem?) {}
            override fun showComplete(changed: Boolean) { shown.add("complete") }
            override fun setProgress(progress: Float, type: Int) {}
            override fun hideLoading() {}
            override fun setElapsedTime(elapsedTime: String) {}
            override fun showEnergy(energy: Int) {}
        }
        // The subscription exists before play() is called, so the recording view gets events from
        // the start.
        val subscription = PlaylistSubscriber(presenter, CoroutineScope(Dispatchers.Main)).subscribe()

        presenter.play(localId)
        var waited = 0
        // Each round idles the main looper over 20 ms of its clock and sleeps 20 ms of real time
        // for other threads. At most 300 rounds are run, about 6 s of sleep, before giving up.
        while (!shown.contains("list") && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Unsubscribing before the asserts keeps later events out of the recorded list.
        subscription.unsubscribe()

        // Expected order: the single rep position, play start, complete, reset and finally the
        // list of infos.
        assertEquals(listOf("set 1 of 1", "started", "complete", "reset", "list"), shown)
        val stored: Activity = component.activityQueries().getActivityByLocalId(localId).toBlocking().value()
        assertTrue(stored.done)
        assertEquals(squat.state, stored.kcal)
    }
}
