/*
 * Stores one Squat for today, opens the player on it through Navigator and waits for the activity
 * page to bind. It then checks that the page shows the sets and the Squat's muscles. It also
 * checks that the history widget and the heart rate icon each start their own screen, with the
 * activity's local id as an extra.
 */
package activity.playlist

import android.os.Looper
import android.view.View
import app.di.ComponentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityHistoryWidget
import velrato.android.ui.activity.presentation.screen.activity.detail.view.MusclesWidget
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity

/** The player's page for a day's activity: its sets and muscles show; history and heart icons open their screens. */
@RunWith(RobolectricTestRunner::class)
class PlayerPageTest {

    /**
     * Advances the main looper 20 ms per round and sleeps 20 ms between rounds, up to 300 rounds.
     * On timeout it simply returns, and the assertions after it fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun pageShowsTheActivityAndOpensHistoryAndHeartRate() {
        val app = RuntimeEnvironment.getApplication()
        val days = PlaylistTest().apply { seedDefinitions() }
        val squat = days.plan(11, 0, 1)
        // Only the id is cleared, so the insert adds a new row; the page is checked without
        // playing.
        squat.activity!!.localId = null
        ComponentProvider.getComponent(app).activityStore().insertActivity(squat.activity).toBlocking().value()
        val localId = squat.activity!!.localId!!

        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Navigator(caller).openActivityPlayer(longArrayOf(localId), 0)
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // A lambda, because the widget may not exist until the page is inflated, so findViewById
        // can return null early on.
        val history = { player.findViewById<ActivityHistoryWidget>(R.id.history_widget) }
        idleUntil { history()?.visibility == View.VISIBLE }

        val sets = player.findViewById<StrengthSetCollectionView>(R.id.strength_data_collection)
        assertEquals(View.VISIBLE, sets.visibility)
        assertTrue(sets.childCount > 0)
        // The muscles widget is bound to the Squat definition seeded by PlaylistTest.
        assertEquals("Squat", player.findViewById<MusclesWidget>(R.id.muscles_widget).definition!!.name)

        history().performClick()
        val historyIntent = shadowOf(player).nextStartedActivity
        assertEquals(ActivityHistoryActivity::class.java.name, historyIntent.component!!.className)
        // The -1 default makes a missing extra fail instead of passing with some other value.
        assertEquals(localId, historyIntent.getLongExtra("extra_activity_local_id", -1))

        player.findViewById<View>(R.id.heart_rate_image).performClick()
        val heartIntent = shadowOf(player).nextStartedActivity
        assertEquals(HeartRateMeasurementActivity::class.java.name, heartIntent.component!!.className)
        assertEquals(localId, heartIntent.getLongExtra("extra_activity_local_id", -1))
    }
}
