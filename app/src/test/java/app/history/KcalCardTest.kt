/*
 * Drives the Me tab's kcal card under Robolectric against a StandInServer, after doneRunToday has
 * signed up and stored one done run of 320 kcal for definition 12. The first test follows today's
 * bar into HistoryActivity, then follows its single row into ActivityHistoryActivity and checks
 * the extras that carry the run's local id and definition id. The second test switches the card to
 * weeks and checks the weekly totals and the saved pick. Data arrives after loading, so every
 * check that depends on it comes after waitFor, which idles the main looper between polls.
 */
package app.history

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activitydefinition.ActivityDefinition
import app.activitydefinition.ActivityDefinitionMapper
import app.data.user.UserRepository
import app.db.activitydef.ActivityDefinitionDataMapper
import app.di.ComponentProvider
import app.history.view.HistoryActivity
import app.home.HomeActivity
import app.measure.Timestamp
import com.bluelinelabs.logansquare.LoganSquare
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.app.common.BaseApplication
import standin.StandInServer
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity

/** The Me page's kcal card: seven day bars ending today, or four weeks as picked; a bar opens that day's done activities, a row its exercise's history. */
@RunWith(RobolectricTestRunner::class)
class KcalCardTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server here,
     * and stopServer ends it after that test.
     */
    private val server = StandInServer.start()

    @After
    fun stopServer() = server.stop()

    /**
     * Idles the main looper every 20 ms until done holds, for at most 300 rounds (about 6 s of
     * sleep). It never fails by itself, so the assertion after it is what reports a timeout. The
     * post-increment is reached only while done is false, so waited counts failed polls.
     */
    private fun waitFor(done: () -> Boolean) {
        var waited = 0
        while (!done() && waited++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCardShowsSevenDaysAndTodaysBarOpensTodaysActivities() {
        val run = doneRunToday()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_me
        val bars = home.findViewById<HistoryCard>(R.id.history_card).findCachedViewById(R.id.container) as android.view.ViewGroup
        // The card fills after loading, so the bar count is polled; index 6, the last of the
        // seven, is the bar taken as today's below.
        waitFor { bars.childCount == 7 }
        assertEquals(7, bars.childCount)
        val today = bars.getChildAt(6) as android.view.ViewGroup
        // The bar's first child carries the day's kcal, here the 320 that doneRunToday stored.
        assertEquals("320", (today.getChildAt(0) as TextView).text.toString())

        today.performClick()
        // Robolectric records started activities instead of running them; nextStartedActivity
        // takes the intent off that record, and the next line builds HistoryActivity from it by
        // hand.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, opened.component!!.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.history_list)
        waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1 activity", history.findViewById<TextView>(R.id.history_count).text.toString())

        // The row opens the exercise's history with this activity selected.
        list.measure(0, 0)
        // RecyclerView creates view holders only during layout, and nothing lays the list out
        // here, so without these two calls findViewHolderForAdapterPosition(0) returns null.
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent in place, so the polling does not lose the
        // start that the next line takes.
        waitFor { shadowOf(history).peekNextStartedActivity() != null }
        val exercise = shadowOf(history).nextStartedActivity
        assertEquals(ActivityHistoryActivity::class.java.name, exercise.component!!.className)
        // The local id is the one the stored run carries, and 12 is the act_id given to the Run
        // definition in doneRunToday.
        assertEquals(run.localId, exercise.getLongExtra("extra_activity_local_id", -1))
        assertEquals(12L, exercise.getLongExtra("extra_activity_definition_remote_id", -1))
    }

    @Test
    fun theFourWeekPickShowsFourWeeklyTotalsAndIsSaved() {
        doneRunToday()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_me
        val card = home.findViewById<HistoryCard>(R.id.history_card)
        val bars = card.findCachedViewById(R.id.container) as android.view.ViewGroup
        waitFor { bars.childCount == 7 }

        // Clicking the weeks option redraws the same container with four bars.
        card.findViewById<RadioButton>(R.id.history_period_weeks).performClick()
        waitFor { bars.childCount == 4 }
        assertEquals(4, bars.childCount)
        // Index 3 is the last of the four weekly bars; with only today's run stored, its total is
        // again 320.
        assertEquals("320", ((bars.getChildAt(3) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
        // The default 0 passed to getInt is also what a missing key reads as, so only a stored 1
        // passes.
        assertEquals(1, BaseApplication.prefs.getInt("history_card_option", 0))
    }

    /** Signs up and stores a run of 320 kcal done today. */
    private fun doneRunToday(): activity.planning.sync.Activity {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the server address before returning, so the sign-up on the next line goes
        // to this test's server.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit()
        UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value()
        val component = ComponentProvider.getComponent(app)
        val mapper = ActivityDefinitionMapper()
        // The mapper gets the component's exercise user before fromJsonModels runs.
        mapper.userDetailsProvider = component.exerciseUser()
        @Suppress("UNCHECKED_CAST")
        val definitions = mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\"}]",
                ActivityDefinitionJsonModel::class.java)) as List<ActivityDefinition>
        // Definition 12 is stored before the next line asks the planner for today's activity of
        // definition 12.
        ActivityDefinitionDataMapper().insertActivityDefinitions(definitions).toBlocking().value()
        val run = component.activityPlanner().loadActivityForDay(12, Timestamp.now()).toBlocking().value().activity!!
        // The run is marked done with 320 kcal before the insert; both the daily bar and the
        // weekly total expect that 320.
        run.done = true
        run.kcal = 320
        component.activityStore().insertActivity(run).toBlocking().value()
        return run
    }
}
