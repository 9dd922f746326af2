/*
 * Builds a run definition and five runs on nearby days, opens the history screen at one of them
 * and checks what its two recycler views show. The definition goes through the JSON mapper into
 * the definition table. Each day's run comes from the planner and is stored after its done flag
 * and distance are set. The screen fills its adapters after setup, so the test polls the main
 * looper before reading them. The list must hold the done runs newest first and the graph oldest
 * first, and both must select the opened run.
 */
package app.activityhistory

import activity.planning.sync.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activitydefinition.ActivityDefinition
import app.activitydefinition.ActivityDefinitionMapper
import app.activityhistory.graph.ActivityHistoryGraphItem
import app.db.activitydef.ActivityDefinitionDataMapper
import app.di.ComponentProvider
import app.history.adapter.ActivityHistoryListAdapter
import app.measure.Distance
import app.measure.Timestamp
import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.app.common.BaseApplication
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity

/** An exercise's history screen: its done activities up to today, the graph oldest first, the list newest first. */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryTest {

    @Test
    fun theHistoryListsAnExercisesDoneActivitiesAndSelectsTheOpenedOne() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit()
        val component = ComponentProvider.getComponent(app)
        val mapper = ActivityDefinitionMapper()
        // The mapper gets its user details source from the app's component before fromJsonModels
        // runs.
        mapper.userDetailsProvider = component.exerciseUser()
        // The suppression covers the cast of the mapped result to a list of definitions.
        @Suppress("UNCHECKED_CAST")
        val definitions = mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\",\"has_distance\":1}]",
                ActivityDefinitionJsonModel::class.java)) as List<ActivityDefinition>
        // Blocking on the insert means definition 12 is stored before the planner asks for it
        // below.
        ActivityDefinitionDataMapper().insertActivityDefinitions(definitions).toBlocking().value()
        // Done runs 4, 2 and 0 days ago; one not done and one planned for tomorrow stay out.
        val stored = mutableMapOf<Int, Activity>()
        for ((day, done) in listOf(-4 to true, -3 to false, -2 to true, 0 to true, 1 to true)) {
            val run = component.activityPlanner().loadActivityForDay(12, Timestamp.daysFromToday(day)).toBlocking().value().activity!!
            run.done = done
            // Distance 5 - day gives each run its own value: 9 km four days ago, 8, 7 two days
            // ago, 5 today and 4 tomorrow, each in the planner's unit.
            run.distance = Distance(5f - day, run.distance.unit)
            component.activityStore().insertActivity(run).toBlocking().value()
            // Kept by day offset so the expected ids below can be written as lists of days.
            stored[day] = run
        }

        // The screen opens at the run two days ago, the middle one of the three done runs,
        // together with the definition's remote id 12.
        val intent = Intent(app, ActivityHistoryActivity::class.java)
                .putExtra("extra_activity_local_id", stored[-2]!!.localId!!)
                .putExtra("extra_activity_definition_remote_id", 12L)
        val screen = Robolectric.buildActivity(ActivityHistoryActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.activity_history_vertical_list)
        val graph = screen.findViewById<RecyclerView>(R.id.activity_history_horizontal_list)
        // Up to 300 rounds of 20 ms, about 6 s: the sleep gives the loading thread time, idle runs
        // what it posted to the main looper, and the loop ends once the list has an adapter.
        var waited = 0
        while (list.adapter == null && waited++ < 300) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val listAdapter = list.adapter as ActivityHistoryListAdapter
        // Newest first: today, two days ago, four days ago; day -3 is not done and day 1 is after
        // today, so neither is expected.
        assertEquals(listOf(0, -2, -4).map { stored[it]!!.localId }, listAdapter.items.map { it.entry.id })
        // The run two days ago is the middle of three in either order, so both the list and the
        // graph select position 1.
        assertEquals(1, listAdapter.selectedPosition)
        val graphAdapter = graph.adapter as ActivityHistoryGraphItem
        assertEquals(listOf(-4, -2, 0).map { stored[it]!!.localId }, graphAdapter.items.map { it.activity.id })
        assertEquals(1, graphAdapter.selectedPosition)
        // Cardio with a distance: the filters start on pace.
        assertEquals("Pace", screen.findViewById<TextView>(R.id.dropdown_value).text.toString())
    }
}
