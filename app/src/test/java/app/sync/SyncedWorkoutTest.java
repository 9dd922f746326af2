/*
 * Checks that a synced user-made workout shows its exercises by name. The server gets two exercise
 * definitions and a workout whose day 0 lists them in order, then a full sync runs. The test then
 * walks the screens: home opens the workout list, a card opens the editor, and an exercise row
 * opens the day's training details. Each screen is built from the intent the one before it
 * started. Lists are measured and laid out by hand so their rows exist as children, and every
 * check waits, because loading finishes off the main thread.
 */
package app.sync;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.home.HomeActivity;
import app.workouteditor.WorkoutEditorActivity;
import app.navigation.ChsNavigator;
import app.workouts.list.WorkoutsActivity;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A workout synced with its exercises opens with them, by name, in the editor and in its day's details. */
@RunWith(RobolectricTestRunner.class)
public class SyncedWorkoutTest {
    private SyncTestSupport support;

    @Before
    public void startServer() throws IOException {
        // A fresh server and fixture per test, so definitions and workouts added here do not carry
        // over.
        support = new SyncTestSupport();
    }

    @After
    public void stopServer() {
        support.server.stop();
    }

    @Test
    public void aSyncedWorkoutsExercisesShowByNameInTheEditorAndTheDaysDetails() throws Exception {
        support.signUp();
        // The act_id values 11 and 13 are the ids the workout's activities refer to.
        support.server.add("activity/definition", new JSONObject("{\"act_id\":11,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"squat\"}"));
        support.server.add("activity/definition", new JSONObject("{\"act_id\":13,\"name\":\"Lunge\",\"url_id\":\"lunge\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"lunge\"}"));
        // order 1 and 2 on the same plan_day_index put Squat first and Lunge second in both the
        // editor and the details list.
        support.server.add("plan/definition", new JSONObject().put("plan_id", 41).put("name", "Legs").put("amount_of_days", 2).put("created_by_user", true)
                .put("activities", new JSONArray()
                        .put(new JSONObject().put("act_id", 11).put("plan_day_index", 0).put("order", 1))
                        .put(new JSONObject().put("act_id", 13).put("plan_day_index", 0).put("order", 2))));
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ChsNavigator(home).open("workouts");
        // The navigator started the workouts screen from home, and its intent is taken off home's
        // queue to build it.
        WorkoutsActivity workouts = Robolectric.buildActivity(WorkoutsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The card is only clicked once the adapter has loaded at least one workout.
        SyncTestSupport.waitFor(() -> workouts.adapter.workoutCount > 0);
        layout(workouts.findViewById(R.id.workout_list)).getChildAt(1).findViewById(R.id.card).performClick();

        WorkoutEditorActivity editor = Robolectric.buildActivity(WorkoutEditorActivity.class, shadowOf(workouts).getNextStartedActivity()).setup().get();
        // Waits for the count first, then separately for the names, since the rows can exist
        // before they show the definition names.
        SyncTestSupport.waitFor(() -> editor.exerciseAdapter.getItemCount() == 2);
        RecyclerView exercises = layout(editor.findViewById(R.id.exercise_list));
        SyncTestSupport.waitFor(() -> "Lunge".equals(text(exercises, 1)));
        assertEquals("Squat", text(exercises, 0));

        // Tapping the first exercise opens the training details for that workout day.
        exercises.getChildAt(0).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class, opened).setup().get();
        SyncTestSupport.waitFor(() -> details.adapter.getItemCount() == 2);
        RecyclerView rows = layout(details.findViewById(R.id.exercise_list));
        // Both names are checked in one condition, so the wait ends only when both rows show them
        // in order. If they never do, waitFor's 10 s timeout fails the test.
        SyncTestSupport.waitFor(() -> "Squat".equals(((TextView) rows.getChildAt(0).findViewById(R.id.exercise_name)).getText().toString())
                && "Lunge".equals(((TextView) rows.getChildAt(1).findViewById(R.id.exercise_name)).getText().toString()));
    }

    /**
     * Measuring and laying out into a 1080 × 4000 box makes the RecyclerView create child views
     * for its rows. Without this, getChildAt finds no rows.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Treats the row view itself as the TextView, unlike the details rows, where the name sits in
     * an exercise_name child.
     */
    private static String text(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index)).getText().toString();
    }
}
