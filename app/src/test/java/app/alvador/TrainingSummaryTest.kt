/*
 * Drives the player to its finished state, follows the intent it starts into the summary screen,
 * and checks the summary rows and the text shared from them. The elapsed time written into the
 * player's view is expected to reach the summary's duration row and then the shared text. The test
 * therefore covers the whole hand-off from player to chooser, including a row toggled between the
 * two.
 */
package app.alvador

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.alvador.view.AlvaDorItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.virtuagym.structure.presentation.screen.training.summary.view.AlvaDorActivity

/** A finished player opens the training summary; its rows toggle and share hands the checked ones to the chooser. */
@RunWith(RobolectricTestRunner::class)
class TrainingSummaryTest {

    @Test
    fun finishedPlayerOpensSummaryWhoseShareStartsChooser() {
        val player = Robolectric.buildActivity(ActivityPlayerActivity::class.java).setup().get()
        // Set before showComplete, since the summary's duration row and the shared text are
        // expected to carry this value.
        player.findViewById<TextView>(R.id.player_elapsed).text = "12:30"
        player.showComplete(true)
        val summaryIntent = shadowOf(player).nextStartedActivity
        assertEquals(AlvaDorActivity::class.java.name, summaryIntent.component!!.className)

        val summary = Robolectric.buildActivity(AlvaDorActivity::class.java, summaryIntent).setup().get()
        val rows = summary.findViewById<LinearLayout>(R.id.training_summary_options)
        assertEquals(2, rows.childCount)
        val duration = rows.getChildAt(0) as AlvaDorItemView
        // The subtitle has a trailing space after the time, while the shared text below has none.
        assertEquals("12:30 ", duration.findViewById<TextView>(R.id.subtitle_view).text.toString())
        // Tapping the exercises row unchecks it, so only the duration is shared.
        (rows.getChildAt(1) as AlvaDorItemView).findViewById<View>(R.id.root).performClick()
        // The presenter's options follow the row order, so index 1 is the exercises row that was
        // just tapped.
        assertTrue(!summary.presenter.options[1].checked)

        summary.findViewById<View>(R.id.training_summary_share).performClick()
        val chooser = shadowOf(summary).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the send intent in its EXTRA_INTENT extra.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Duration: 12:30", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
