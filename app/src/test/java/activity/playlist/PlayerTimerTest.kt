/*
 * Stores one Run for today, opens the player through Navigator and waits until the list names it.
 * It checks that the bottom sheet is collapsed with a positive peek height. Then it plays for 3.5
 * s of looper time and reads the elapsed clock and the energy text.
 */
package activity.playlist

import android.os.Looper
import android.widget.TextView
import app.di.ComponentProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import java.time.Duration

/** The player's controls sheet is set up after layout, and its timer counts the time played. */
@RunWith(RobolectricTestRunner::class)
class PlayerTimerTest {

    @Test
    fun playingACardioActivityCountsTheElapsedTimeInTheCollapsedSheet() {
        val app = RuntimeEnvironment.getApplication()
        val days = PlaylistTest().apply { seedDefinitions() }
        val run = days.plan(12, 0, 1)
        run.activity!!.localId = null
        run.activity!!.done = false
        ComponentProvider.getComponent(app).activityStore().insertActivity(run.activity).toBlocking().value()

        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Navigator(caller).openActivityPlayer(longArrayOf(run.activity!!.localId!!), 0)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val activities = player.findViewById<TextView>(R.id.player_activities)
        var waited = 0
        // idle runs only what is already due, without moving the clock, so this waits on loading
        // rather than on timers; it stops after 300 rounds.
        while (!activities.text.contains("Run") && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The sheet must be collapsed yet still showing, with a peek height above 0.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, player.sheetBehavior.state)
        assertTrue(player.sheetBehavior.peekHeight > 0)

        player.findViewById<TextView>(R.id.player_play).performClick()
        // 3.5 s of looper time shows as "00:03": the clock counts whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))

        assertEquals("00:03", player.findViewById<TextView>(R.id.player_elapsed).text.toString())
        assertTrue(player.findViewById<TextView>(R.id.player_energy).text.endsWith("kcal"))
    }
}
