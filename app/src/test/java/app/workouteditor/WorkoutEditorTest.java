/*
 * Robolectric test that seeds exercise definitions and a user-created workout with three
 * exercises: two on day 0 and one on day 1. It then opens the editor for that workout and drives
 * its lists. The test waits on the editor's adapters and loaded texts with await and lays out each
 * RecyclerView by hand so that its rows exist as children. The exercise helper loads an activity
 * for a definition and rewrites its fields so that it belongs to a given workout day and position.
 */
package app.workouteditor;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

import activity.planning.sync.Activity;
import activity.playlist.PlaylistTest;
import app.R;
import app.di.AppComponent;
import app.di.ComponentProvider;
import i.a.b.a.b.visibility.PlanDefinition;
import workout.filter.WorkoutFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workout editor shows the image strip, lists a workout's days and the chosen day's exercises, links exercises, and adds days. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEditorTest {

    @Test
    public void theEditorListsTheDaysAndTheChosenDaysExercisesAndAddsADay() throws Exception {
        new PlaylistTest().seedDefinitions();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        PlanDefinition workout = new PlanDefinition();
        workout.name = "Legs";
        workout.createdByUser = true;
        component.planDefinitionWriter().insertPlanDefinitions(Collections.singletonList(workout)).toBlocking().value();
        // The workout is read back through the filter query to get the local id the database
        // assigned. get(0) relies on it being the only stored workout.
        long workoutId = component.planDefinitionQueries().selectByFilter(new WorkoutFilter(), null).toBlocking().value().get(0).localId;
        // Definitions 11 and 13 go on day 0 at orders 1 and 2, and definition 12 goes on day 1.
        component.activityStore().insertActivity(exercise(component, 11, workoutId, 0, 1)).toBlocking().value();
        component.activityStore().insertActivity(exercise(component, 13, workoutId, 0, 2)).toBlocking().value();
        component.activityStore().insertActivity(exercise(component, 12, workoutId, 1, 1)).toBlocking().value();

        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class,
                WorkoutEditorActivity.intent(RuntimeEnvironment.getApplication(), workoutId)).setup().get();
        // A count of two means day 0 is chosen on open and its two exercises are loaded.
        await(() -> editor.exerciseAdapter.getItemCount() == 2);
        RecyclerView images = layout(editor.findViewById(R.id.image_list));
        assertEquals(View.VISIBLE, images.getChildAt(0).findViewById(R.id.add_button_holder).getVisibility());
        RecyclerView days = layout(editor.findViewById(R.id.day_list));
        // Three children for two stored days. After a day is added the count is four and the new
        // day sits at index 2, so the last child is not a day.
        assertEquals(3, days.getChildCount());
        // The chosen day's number is drawn in white, which marks day 0 as selected.
        assertEquals(Color.WHITE, ((TextView) days.getChildAt(0).findViewById(R.id.number)).getCurrentTextColor());

        // A long press on the first exercise lists the day's exercises to link; a tap ticks the other one.
        layout(editor.findViewById(R.id.exercise_list)).getChildAt(0).performLongClick();
        await(() -> editor.linkedAdapter.getItemCount() == 2);
        RecyclerView linked = layout(editor.findViewById(R.id.linked_list));
        linked.getChildAt(0).performClick();
        // Both rows are tapped, yet only row 1 ends up checked, so the pressed exercise's own row
        // does not toggle.
        linked.getChildAt(1).performClick();
        assertFalse(((CheckBox) linked.getChildAt(0).findViewById(R.id.linked_activities_checkbox)).isChecked());
        assertTrue(((CheckBox) linked.getChildAt(1).findViewById(R.id.linked_activities_checkbox)).isChecked());
        TextView linkedName = linked.getChildAt(1).findViewById(R.id.linked_activity_name);
        // Names are filled in after the rows are bound, so the test waits for the text before
        // asserting.
        await(() -> "Lunge".equals(linkedName.getText().toString()));
        assertEquals("Lunge", linkedName.getText().toString());

        days.getChildAt(1).findViewById(R.id.container).performClick();
        // Switching the day changes the exercise count at once; only the name loads later.
        assertEquals(1, editor.exerciseAdapter.getItemCount());
        TextView run = (TextView) layout(editor.findViewById(R.id.exercise_list)).getChildAt(0);
        await(() -> "Run".equals(run.getText().toString()));
        assertEquals("Run", run.getText().toString());

        // Tapping index 2, the row after the two days, adds a day that becomes the chosen one with
        // no exercises. Its number reads 3, because days are shown counting from 1.
        days.getChildAt(2).findViewById(R.id.color_background).performClick();
        // A second layout is needed so that the inserted row becomes a child.
        layout(days);
        assertEquals(4, days.getChildCount());
        assertEquals("3", ((TextView) days.getChildAt(2).findViewById(R.id.number)).getText().toString());
        assertEquals(0, editor.exerciseAdapter.getItemCount());
    }

    private static RecyclerView layout(RecyclerView list) {
        // measure(0, 0) passes unspecified specs, and the fixed 1080 by 4000 layout is tall enough
        // for every row to be created as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Activity exercise(AppComponent component, long definition, long workoutId, int day, int order) {
        Activity activity = component.activityPlanner().loadActivityForDay(definition, app.measure.Timestamp.Companion.now())
                .toBlocking().value().activity;
        // localId and plannedFor are cleared so that the loaded activity carries no row id or
        // planned date of its own. The workout fields then tie it to a day and an order.
        activity.localId = null;
        activity.plannedFor = null;
        activity.planDefinitionLocalId = workoutId;
        activity.planDayIndex = day;
        activity.order = order;
        return activity;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 20 ms, about 2 s. On timeout it returns without failing, so the
        // assertion after each call reports the problem.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
