/*
 * Robolectric tests that drive the activity player end to end against the app's real component.
 * Each test seeds the exercise definitions through PlaylistTest and inserts today's activities
 * with planned. It then opens ActivityPlayerActivity, from the training details play button or
 * through Navigator, and advances the main looper with waitUntil while background work runs.
 * Assertions read both the player's views and the rows read back with stored, so they check what
 * playback writes to the store as well as what it shows. The last test checks the StringIds table
 * against the app's plural resources.
 */
package activity.playlist

import activity.planning.sync.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.activity.info.ActivityInfo
import app.di.ComponentProvider
import app.format.Duration
import app.measure.Timestamp
import app.resources.ids.StringIds
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity
import java.util.concurrent.TimeUnit

/** The player opened from training details: the item or rest in its title, rests, each activity marked done with its own time, pause and resume, a timed activity's own time (from the rest before it) shown as it plays, edits stored. */
@RunWith(RobolectricTestRunner::class)
class PlayerFromDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The component is looked up lazily, on first use, which in each test comes after the
     * definitions have been seeded.
     */
    private val component by lazy { ComponentProvider.getComponent(app) }

    /**
     * Polls done, advancing the main looper by 50 ms of scheduler time per round and sleeping 20
     * ms of real time so work on other threads can post back. The test fails with "timed out" once
     * 60 s of wall-clock time pass without done becoming true.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** An exercise planned for today: one set of [reps] (a cardio one: [seconds] long), [rest] seconds of rest after it, not done. */
    private fun planned(definition: Long, order: Int, reps: Int, seconds: Long = 0, rest: Int = 1): Long {
        val activity = component.activityPlanner().loadActivityForDay(definition, Timestamp.now()).toBlocking().value().activity!!
        // Clearing localId makes the insert add a new row; the id the insert assigns is what this
        // returns.
        activity.localId = null
        // One hour (3,600,000 ms) after the start of today, so the activity falls on today
        // whatever the current time is.
        activity.plannedFor = Timestamp.ofMillis(Timestamp.now().startOfDay().getMillis() + 3600_000L)
        activity.order = order
        activity.done = false
        // Starts clean, so a test can see dirty set by playback or by an edit.
        activity.dirty = false
        activity.kcal = 0
        // Keeps only the first set; quantity holds the reps and count the rest seconds, so
        // planned(11, 1, 1, rest = 5) is one Squat rep followed by 5 s of rest.
        activity.sets = activity.sets.take(1).onEach { it.quantity = reps; it.count = rest }
        // Only a cardio activity gets a duration; planned(12, 2, 0, 8) is an 8 s Run.
        if (seconds > 0) activity.duration = Duration(seconds, TimeUnit.SECONDS)
        component.activityStore().insertActivity(activity).toBlocking().value()
        return activity.localId!!
    }

    /**
     * Blocks on the query, so assertions see what the player has already written.
     */
    private fun stored(localId: Long): Activity = component.activityQueries().getActivityByLocalId(localId).toBlocking().value()

    /**
     * Navigator builds the player intent from a plain caller activity, starting at index 0. The
     * player is then built from the captured intent, and the wait lasts until its activity list
     * has text, meaning the playlist has loaded.
     */
    private fun openPlayer(vararg localIds: Long): ActivityPlayerActivity {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Navigator(caller).openActivityPlayer(localIds, 0)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitUntil { player.findViewById<TextView>(R.id.player_activities).text.isNotEmpty() }
        return player
    }

    @Test
    fun playFromTrainingDetailsRestsBeforeTheNextSetAndMarksEachActivityDoneAsTheNextBegins() {
        PlaylistTest().seedDefinitions()
        // Squat (order 1) and Lunge (order 2), each one rep with one second of rest, both planned
        // for today so the details screen lists them.
        val squat = planned(11, 1, 1)
        val lunge = planned(13, 2, 1)
        val details = Robolectric.buildActivity(TrainingDetailsActivity::class.java, TrainingDetailsActivity.intent(app, Timestamp.now())).setup().get()
        // Both rows must be listed before play is pressed.
        waitUntil { details.adapter.itemCount == 2 }

        details.findViewById<android.view.View>(R.id.play_fab).performClick()
        val opened = shadowOf(details).nextStartedActivity
        assertEquals(ActivityPlayerActivity::class.java.name, opened.component!!.className)
        // The ids reach the player in their planned order.
        assertArrayEquals(longArrayOf(squat, lunge), opened.getLongArrayExtra(ActivityPlayerActivity.EXTRA_ACTIVITY_LOCAL_IDS))
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, opened).setup().get()
        // Waiting for "Lunge" means the whole list has loaded, not only the first item.
        waitUntil { player.findViewById<TextView>(R.id.player_activities).text.contains("Lunge") }

        player.findViewById<TextView>(R.id.player_play).performClick()
        // The title shows the item playing, then the rest, then the next item.
        val title = player.findViewById<TextView>(R.id.player_title)
        assertEquals("Squat", title.text.toString())
        waitUntil { title.text.toString() == "Rest" }
        waitUntil { title.text.toString() == "Lunge" }
        // The squat's rest announces the lunge's reps; the squat is stored done once it has been played.
        waitUntil { stored(squat).done }
        // The squat is stored done while the lunge is still playing, not only once the workout
        // completes.
        assertNotEquals("Workout complete", title.text.toString())
        assertTrue(stored(squat).dirty)
        val spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList
        assertTrue(spoken.toString(), spoken.any { it.contains("Lunge") && it.contains("1 rep") })
        waitUntil { player.findViewById<TextView>(R.id.player_activities).text.toString() == "\u2713 Squat\n\u2713 Lunge" }
        assertTrue(stored(lunge).done)
    }

    @Test
    fun thePlayControlPausesPlaybackAndTheNextPressGoesOnFromTheCurrentItem() {
        PlaylistTest().seedDefinitions()
        // Two reps, so playback can be paused with one left.
        val squat = planned(11, 1, 2)
        val player = openPlayer(squat)
        val play = player.findViewById<TextView>(R.id.player_play)
        // The presenter's own playlist and controller, so the rep counter can be checked directly.
        val controls = player.presenter.playerPresenter
        val item = controls.playlist.current() as RepsItem

        play.performClick()
        waitUntil { item.remainingReps == 1 }
        // A second press pauses: the button is no longer activated, and the rep counter has no
        // listener, so no rep is counted while paused.
        play.performClick()
        assertFalse(play.isActivated)
        assertEquals(null, controls.activityPlayerController.repsCountdownController.listener)
        assertFalse(stored(squat).done)

        // Resuming goes on from the one remaining rep rather than restarting the set. The button
        // deactivates once that rep ends, and the squat is stored done.
        play.performClick()
        assertTrue(play.isActivated)
        assertEquals(1, item.remainingReps)
        waitUntil { !play.isActivated }
        assertTrue(stored(squat).done)
    }

    @Test
    fun anEditFromThePlayerIsStoredAsAChangedRowWithItsKcalAndReloaded() {
        PlaylistTest().seedDefinitions()
        // Ten reps, changed to 15 in the editor below.
        val squat = planned(11, 1, 10)
        val player = openPlayer(squat)
        val sets = { player.findViewById<StrengthSetCollectionView?>(R.id.strength_data_collection) }
        // The set view can be missing or empty until the page has bound the activity, hence the
        // nullable chain that defaults to 0.
        waitUntil { (sets()?.getChildAt(0) as ViewGroup?)?.childCount ?: 0 > 0 }

        ((sets()!!.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        // Tapping the first cell of the first set row starts the editor for a result, with request
        // code 29.
        val started = shadowOf(player).nextStartedActivityForResult
        assertEquals(29, started.requestCode)
        val editor = Robolectric.buildActivity(ActivityEditorActivity::class.java, started.intent).setup().get()
        val row = editor.findViewById<ActivityEditorStrengthView>(R.id.editor_strength_sets).getChildAt(0)
        row.findViewById<EditText>(R.id.set_value_input).setText("15")
        // Finishing the editor sets its result intent. receiveResult hands that intent to the
        // player, and idle lets the store write and the reload run.
        editor.finish()
        shadowOf(player).receiveResult(started.intent, android.app.Activity.RESULT_OK, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val row2 = stored(squat)
        assertEquals(15, row2.sets[0].quantity)
        assertTrue(row2.dirty)
        val definition = player.presenter.playerPresenter.activityInfos[0].activityDefinition
        // The stored kcal is the calculator's value for the stored row with the Squat definition,
        // so the edit recomputes it instead of keeping the 0 set by planned.
        assertEquals(component.calorieCalculator().calculateCaloriesForInfo(ActivityInfo(row2, definition)), row2.kcal)
        assertTrue(row2.kcal > 0)
        // The player's in-memory info is reloaded with the edited set.
        assertEquals(15, player.presenter.playerPresenter.activityInfos[0].activity!!.sets[0].quantity)
    }

    @Test
    fun aPlayedDayStoresEachActivityWithItsOwnPlayingTime() {
        PlaylistTest().seedDefinitions()
        val squat = planned(11, 1, 2)
        // An 8 s Run, followed by a Lunge, so the run is not the last item played.
        val run = planned(12, 2, 0, 8)
        val player = openPlayer(squat, run, planned(13, 3, 1))
        player.findViewById<TextView>(R.id.player_play).performClick()
        waitUntil { stored(run).done }
        // Each activity is stored with its own time, not the time of all before it: together no more than the clock.
        val clock = player.findViewById<TextView>(R.id.player_elapsed).text.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        val squatSeconds = stored(squat).duration.totalSeconds
        val runSeconds = stored(run).duration.totalSeconds
        // If each row held the time since playback began, the run's time would include the
        // squat's, and the sum could exceed the clock.
        assertTrue("$squatSeconds + $runSeconds of $clock", squatSeconds > 0 && runSeconds > 0 && squatSeconds + runSeconds <= clock)
    }

    @Test
    fun aTimedActivityShowsItsOwnTimeFromTheRestBeforeItMovingWithTheTimer() {
        PlaylistTest().seedDefinitions()
        // A squat with 5 s of rest, then an 8 s Run, so the rest lasts long enough to watch the
        // run's time move.
        val player = openPlayer(planned(11, 1, 1, rest = 5), planned(12, 2, 0, 8))
        val shown = player.findViewById<TextView>(R.id.player_progress)
        val play = player.findViewById<TextView>(R.id.player_play)
        play.performClick()
        waitUntil { player.findViewById<TextView>(R.id.player_title).text.toString() == "Rest" }
        // Two seconds into the rest, then one more second: the shown value must step by exactly
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000))
        val second = shown.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        // Adding 1 to a digit Char gives the next digit, so ":02" must become ":03". The text is
        // compared whole, so it is exactly ":0" and one digit.
        assertEquals(":0" + (second.last() + 1), shown.text.toString())
        // Pauses playback again before the test ends.
        play.performClick()
    }

    @Test
    fun everyNumberedStringIdIsAPluralOfItsName() {
        // Each public field of StringIds is read statically with getInt(null) as a resource id.
        // Its entry name must match the field name, its type must be plurals, and its text for a
        // quantity of 2 must be non-empty.
        for (field in StringIds::class.java.fields) {
            val id = field.getInt(null)
            assertEquals(field.name, app.resources.getResourceEntryName(id))
            assertEquals("plurals", app.resources.getResourceTypeName(id))
            assertTrue(app.resources.getQuantityString(id, 2, 2).isNotEmpty())
        }
    }
}
