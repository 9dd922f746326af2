/*
 * Stores one Squat with a single one-rep set and opens the player on it through Navigator. It
 * presses play and advances the main looper until the list shows the item checked. Then it checks
 * the completion title and the stored done flag.
 */
package activity.playlist

import activity.planning.sync.Activity
import android.os.Looper
import android.widget.TextView
import app.di.ComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity

/** The player opened for a day's activities: the list shows, play runs to the end and marks the activity done. */
@RunWith(RobolectricTestRunner::class)
class PlayerHostTest {

    /**
     * Advances the main looper by stepMillis per round and sleeps 20 ms of real time. It gives up
     * silently after 600 rounds, so the assertions that follow report a timeout.
     */
    private fun idleUntil(stepMillis: Long, done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 600) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
            Thread.sleep(20)
        }
    }

    @Test
    fun openedForADayThePlayerPlaysToTheEndAndMarksTheActivityDone() {
        val app = RuntimeEnvironment.getApplication()
        val days = PlaylistTest().apply { seedDefinitions() }
        val component = ComponentProvider.getComponent(app)
        // Squat with one set. Clearing localId and done makes the insert add a fresh, unplayed
        // row, and a single rep keeps playback short.
        val squat = days.plan(11, 0, 1)
        squat.activity!!.localId = null
        squat.activity!!.done = false
        squat.getInstruction(0)!!.quantity = 1
        component.activityStore().insertActivity(squat.activity).toBlocking().value()
        val localId = squat.activity!!.localId!!

        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Navigator(caller).openActivityPlayer(longArrayOf(localId), 0)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val activities = player.findViewById<TextView>(R.id.player_activities)
        idleUntil(20) { activities.text.contains("Squat") }
        // Before play, the list holds the name alone, with no check mark.
        assertEquals("Squat", activities.text.toString())

        player.findViewById<TextView>(R.id.player_play).performClick()
        // A stored activity's rep lasts 4 s on the counter's io clock.
        idleUntil(200) { activities.text.startsWith("\u2713") }

        // Once the last item ends, the title shows the completion text.
        assertEquals("Workout complete", player.findViewById<TextView>(R.id.player_title).text.toString())
        assertEquals("\u2713 Squat", activities.text.toString())
        val stored: Activity = component.activityQueries().getActivityByLocalId(localId).toBlocking().value()
        assertTrue(stored.done)
    }
}
