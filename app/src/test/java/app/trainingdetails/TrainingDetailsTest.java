/*
 * Checks the bottom menu on the training details screen, with data built locally and no server. A
 * user-made workout is stored with two exercises, the first done and the second not. The test
 * walks the workout list to the editor to the day's training details, then selects exercises. The
 * menu offers mark undone for the done one, and the change must be written back. await polls with
 * the main looper because loading and writes finish on other threads.
 */
package app.trainingdetails;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import activity.planning.sync.Activity;
import activity.playlist.PlaylistTest;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.workouteditor.WorkoutEditorActivity;
import app.workouts.list.WorkoutsActivity;
import i.a.b.a.b.visibility.PlanDefinition;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import workout.filter.WorkoutFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A workout card opens the editor, whose exercise opens the day's exercises; a tapped exercise gets the menu, which writes actinst. */
@RunWith(RobolectricTestRunner.class)
public class TrainingDetailsTest {

    /**
     * Checks the condition, then sleeps 20 ms and idles the main looper, up to 100 times, about 2
     * s. It returns quietly on timeout, so the assertions after it are what fail.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Loads today's activity for a definition as a template. localId and plannedFor are cleared so
     * the copy carries no row id or date, and it is tied to day 0 of the workout at the given
     * order.
     */
    private static Activity exercise(AppComponent component, long definition, long workoutId, int order, boolean done) {
        Activity activity = component.activityPlanner().loadActivityForDay(definition, app.measure.Timestamp.Companion.now())
                .toBlocking().value().activity;
        activity.localId = null;
        activity.plannedFor = null;
        activity.planDefinitionLocalId = workoutId;
        activity.planDayIndex = 0;
        activity.order = order;
        activity.done = done;
        return activity;
    }

    @Test
    public void aCardOpensTheDayAndMarkUndoneWritesTheSelectedExercise() throws Exception {
        // Seeds the activity definitions that exercise loads by id below.
        new PlaylistTest().seedDefinitions();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        PlanDefinition workout = new PlanDefinition();
        workout.name = "Legs";
        workout.createdByUser = true;
        component.planDefinitionWriter().insertPlanDefinitions(Collections.singletonList(workout)).toBlocking().value();
        // The workout's local id is read back through a query because the writer's result is not
        // used. With one workout seeded, get(0) is that workout.
        long workoutId = component.planDefinitionQueries().selectByFilter(new WorkoutFilter(), null).toBlocking().value().get(0).localId;
        // Exercise 11 is done and first; exercise 13 is undone and second. The menu checks below
        // rely on that order.
        component.activityStore().insertActivity(exercise(component, 11, workoutId, 1, true)).toBlocking().value();
        component.activityStore().insertActivity(exercise(component, 13, workoutId, 2, false)).toBlocking().value();

        WorkoutsActivity workouts = Robolectric.buildActivity(WorkoutsActivity.class).setup().get();
        await(() -> workouts.adapter.workoutCount > 0);
        RecyclerView cards = workouts.findViewById(R.id.workout_list);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 4000);
        cards.getChildAt(1).findViewById(R.id.card).performClick();
        // The card opens the workout editor, whose exercise row opens the day's details.
        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class, shadowOf(workouts).getNextStartedActivity()).setup().get();
        // The editor must list both exercises before a row is tapped.
        await(() -> editor.exerciseAdapter.getItemCount() == 2);
        RecyclerView exercises = editor.findViewById(R.id.exercise_list);
        exercises.measure(0, 0);
        exercises.layout(0, 0, 1080, 4000);
        exercises.getChildAt(0).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        // The editor's exercise row must lead to the training details screen.
        assertEquals(TrainingDetailsActivity.class.getName(), opened.getComponent().getClassName());

        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class, opened).setup().get();
        await(() -> details.adapter.getItemCount() == 2);
        RecyclerView rows = details.findViewById(R.id.exercise_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Selects the first exercise, the one stored as done.
        rows.getChildAt(0).performClick();
        await(() -> details.menuController.getBottomMenu().getChildCount() > 0);

        Menu menu = details.menuController.getBottomMenu().getMenu();
        // With only a done exercise selected, mark undone is shown, mark done is hidden and link
        // is disabled.
        assertTrue(menu.findItem(R.id.mark_undone).isVisible());
        assertFalse(menu.findItem(R.id.mark_done).isVisible());
        assertFalse(menu.findItem(R.id.link).isEnabled());
        // The current items object is kept so the wait below can see it replaced after the write.
        Object shown = details.getPresenter().items;
        details.menuController.getBottomMenu().getListener().onMenuItemClicked(menu.findItem(R.id.mark_undone));
        // The list is loaded anew once the write is done.
        await(() -> details.getPresenter().items != shown);

        // Read straight from storage: the first exercise is now undone and dirty, so the change
        // counts as local and not yet sent.
        List<Activity> stored = component.activityQueries().getActivitiesByTimestamp(workoutId).toBlocking().value();
        assertFalse(stored.get(0).done);
        assertTrue(stored.get(0).dirty);

        // With no finished exercise among the selected, mark done is offered.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Selects the second, undone exercise.
        rows.getChildAt(1).performClick();
        await(() -> details.menuController.getBottomMenu().getMenu().findItem(R.id.mark_done).isVisible());
        // Repeats the wait's condition. If the wait timed out, this assertion is what fails.
        assertTrue(details.menuController.getBottomMenu().getMenu().findItem(R.id.mark_done).isVisible());
    }
}
