/*
 * Opens the my-plan page of a HomeActivity and checks its week diary widget. Before each test,
 * signUp points the app at a fresh StandInServer, signs up and seeds definitions. The first test
 * stores a plan running from yesterday and three planned activities, reads the diary rows and
 * follows the calendar into TrainingDetailsActivity. The second leaves everything empty and
 * follows the empty state to WorkoutsActivity. myPlan selects the tab and finds the fragment, and
 * waitFor polls the main looper until the loaded rows appear.
 */
package app.myplan;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.Supplier;

import activity.planning.sync.Activity;
import activity.playlist.PlaylistTest;
import app.R;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.planinstance.data.operation.InsertPlanInstanceOperation;
import app.data.user.UserRepository;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.measure.Timestamp;
import app.myplan.habits.HabitsMyPlanFragment;
import app.workouts.list.WorkoutsActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The my-plan page's week diary, tried by a signed-up user. */
@RunWith(RobolectricTestRunner.class)
public class WeekDiaryTest {
    private StandInServer server;

    @Before
    public void signUp() throws Exception {
        server = StandInServer.start();
        // commit writes the address before signUp runs, so the sign-up goes to this test's server.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
        new PlaylistTest().seedDefinitions();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theWeekDiaryShowsThePlanDaysAndPlannedActivitiesAndItsCalendarOpensToday() {
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        // A plan that started yesterday makes today its day 2 and tomorrow its day 3, the labels
        // checked below.
        PlanInstance plan = new PlanInstance();
        plan.planInstanceId = 40L;
        plan.remotePlanDefinitionId = 5L;
        plan.startDate = Timestamp.Companion.daysFromToday(-1);
        plan.endDate = Timestamp.Companion.daysFromToday(10);
        new InsertPlanInstanceOperation(Collections.singletonList(plan)).get().toBlocking().value();
        // The inserts are definition 13 at order 2 today, definition 11 at order 1 today, and
        // definition 11 at order 1 tomorrow; planned marks only order 2 as done.
        component.activityStore().insertActivity(planned(component, 13, 0, 2)).toBlocking().value();
        component.activityStore().insertActivity(planned(component, 11, 0, 1)).toBlocking().value();
        component.activityStore().insertActivity(planned(component, 11, 1, 1)).toBlocking().value();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View widget = myPlan(home).requireView().findViewById(R.id.week_diary_widget);
        ViewGroup rows = widget.findViewById(R.id.week_diary_items);
        // waitFor ends on any value other than null, so false is turned into null; a Boolean false
        // would end the wait at once.
        waitFor(() -> rows.getChildCount() > 0 ? true : null);

        // Seven days of the plan, each with its date and plan day; today's two and tomorrow's one activity.
        assertEquals(17, rows.getChildCount());
        // Row 0 holds today's date, so row 1 is today's plan day and rows 2 and 3 are today's
        // activities. The order-1 activity is expected above the done order-2 one. Row 5 is
        // tomorrow's plan day, after its date at row 4.
        assertEquals("Day 2 of your plan", text(rows, 1));
        // The planned exercises show their definitions' names.
        waitFor(() -> "Squat".equals(text(rows, 2)) && "Lunge (done)".equals(text(rows, 3)) ? true : null);
        assertEquals("Day 3 of your plan", text(rows, 5));
        assertEquals(View.GONE, widget.findViewById(R.id.week_diary_empty_state).getVisibility());

        widget.findViewById(R.id.week_diary_calendar).performClick();
        // getNextStartedActivity takes the recorded intent; Robolectric does not start it, so the
        // next lines build TrainingDetailsActivity from it.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        TrainingDetailsActivity details = Robolectric.buildActivity(TrainingDetailsActivity.class, opened).setup().get();
        // Two items, matching today's two activities.
        waitFor(() -> details.adapter.getItemCount() == 2 ? true : null);
        androidx.recyclerview.widget.RecyclerView list = details.findViewById(R.id.exercise_list);
        list.measure(0, 0);
        // The list has to be measured and laid out before getChildAt returns rows.
        list.layout(0, 0, 1080, 4000);
        // The calendar's rows show the exercises' names.
        waitFor(() -> "Squat".equals(((TextView) list.getChildAt(0).findViewById(R.id.exercise_name)).getText().toString())
                && "Lunge".equals(((TextView) list.getChildAt(1).findViewById(R.id.exercise_name)).getText().toString()) ? true : null);
    }

    @Test
    public void anEmptyWeekShowsTheEmptyStateWhichLeadsToTheWorkouts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View widget = myPlan(home).requireView().findViewById(R.id.week_diary_widget);
        View emptyState = widget.findViewById(R.id.week_diary_empty_state);
        // With no plan and no activities stored, the test waits for the empty state; the loading
        // view must be gone by then.
        waitFor(() -> emptyState.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, widget.findViewById(R.id.week_diary_loading).getVisibility());

        emptyState.performClick();
        // The intent itself is the waited value, since getNextStartedActivity returns null until a
        // start is recorded.
        Intent opened = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(WorkoutsActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static Activity planned(AppComponent component, long definition, int daysFromToday, int order) {
        Activity activity = component.activityPlanner().loadActivityForDay(definition, Timestamp.Companion.now())
                .toBlocking().value().activity;
        // No local id is carried into insertActivity, since two of the three activities come from
        // the same definition and each is expected as its own diary row.
        activity.localId = null;
        // One hour after the timestamp that daysFromToday gives for the day.
        activity.plannedFor = Timestamp.Companion.ofMillis(Timestamp.Companion.daysFromToday(daysFromToday).getMillis() + 3600_000L);
        activity.order = order;
        activity.done = order == 2;
        return activity;
    }

    private static String text(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    private static HabitsMyPlanFragment myPlan(HomeActivity home) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView)
                home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.my_plan);
        // Idling the main looper lets the tab switch's fragment work run before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HabitsMyPlanFragment) {
                return (HabitsMyPlanFragment) fragment;
            }
        }
        throw new AssertionError("no my plan page");
    }

    /**
     * Polls up to 200 rounds, 25 ms apart (5 s of sleep), and idles the main looper before each
     * read. null means not yet, and running out of rounds fails the test.
     */
    private static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
