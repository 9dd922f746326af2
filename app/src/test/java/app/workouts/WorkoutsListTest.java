/*
 * Robolectric test that writes two user-created workouts and opens the workouts screen. It polls
 * until the screen's adapter reports a workout count, then lays out the list to read the header
 * and the card texts. The workout helper fills a plan definition with the fields the cards show,
 * fixing the difficulty at 2 for every workout.
 */
package app.workouts;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.di.ComponentProvider;
import app.workouts.list.WorkoutsActivity;
import i.a.b.a.b.visibility.PlanDefinition;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The workouts library shows the user's stored workouts as cards. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsListTest {

    private static PlanDefinition workout(String name, int weeks, int days, long seconds, boolean pro) {
        PlanDefinition planDefinition = new PlanDefinition();
        planDefinition.name = name;
        planDefinition.createdByUser = true;
        planDefinition.amountOfWeeks = weeks;
        planDefinition.amountOfDays = days;
        planDefinition.duration = seconds;
        // Difficulty 2 is what both subtitles print as Intermediate.
        planDefinition.difficulty = 2;
        planDefinition.isPro = pro;
        return planDefinition;
    }

    @Test
    public void storedWorkoutsShowAsCardsWithTheirLengthAndDifficulty() throws Exception {
        ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).planDefinitionWriter().insertPlanDefinitions(Arrays.asList(
                workout("Strong legs", 3, 21, 0, true), workout("Quick core", 1, 1, 1200, false))).toBlocking().value();

        WorkoutsActivity activity = Robolectric.buildActivity(WorkoutsActivity.class).setup().get();
        // Up to 50 rounds of 20 ms. The loop simply stops after that, and the assertions below
        // fail if the list never loaded.
        for (int i = 0; i < 50 && activity.adapter.workoutCount == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.workout_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // Row 0 is a header holding the count, so the cards start at row 1.
        assertEquals("2 workouts", ((TextView) list.getChildAt(0).findViewById(R.id.workout_count)).getText().toString());
        // Quick core is at row 1 and Strong legs at row 2, so the cards are not in insertion
        // order.
        View legs = list.getChildAt(2);
        assertEquals("Strong legs", ((TextView) legs.findViewById(R.id.workout_name)).getText().toString());
        // With no duration, the subtitle shows the plan's 3 weeks.
        assertEquals("3 weeks | Intermediate", ((TextView) legs.findViewById(R.id.workout_subtitle)).getText().toString());
        assertEquals(View.VISIBLE, legs.findViewById(R.id.pro_icon).getVisibility());
        View core = list.getChildAt(1);
        // 1200 seconds is shown as 1200 / 60 = 20 mins.
        assertEquals("20 mins | Intermediate", ((TextView) core.findViewById(R.id.workout_subtitle)).getText().toString());
        assertEquals(View.GONE, core.findViewById(R.id.pro_icon).getVisibility());
    }
}
