/*
 * Runs the habits feature under Robolectric as a freshly signed-up account. Before each test a new
 * local server starts, its address goes into the preferences and a sign-up completes; after each
 * test the server stops. Tests open the home activity and select the my plan tab with myPlan. They
 * reach the week overview, the settings list and the detail screen by clicking a view and then
 * building the next activity from the intent the shadow recorded. Club features and habit rows
 * live in the app's SQLite database, which the helpers write and query directly. Loads answer on
 * other threads, so waitFor idles the main looper and polls until a condition yields a non-null
 * value.
 */
package app.myplan.habits;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.R;
import app.data.user.UserRepository;
import app.habits.settings.HabitSettingsActivity;
import app.home.HomeActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.ui.dialog.ValueFloatDialog;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.virtuagym.Virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The habits jobs, tried from the home as a newly signed-up user of a club with habits. */
@RunWith(RobolectricTestRunner.class)
public class HabitsTest {
    /**
     * Assigned in signUp and stopped in stopServer, so each test talks to its own server.
     */
    private StandInServer server;

    /**
     * Order matters here: the server address must be stored before the sign-up request, so that
     * the request reaches this test's server. toBlocking().value() waits for the sign-up to finish
     * before any screen is built.
     */
    @Before
    public void signUp() throws IOException {
        server = StandInServer.start();
        // commit() writes synchronously, so the address is already readable when the sign-up on
        // the next line runs.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myPlanIsTheHomesSecondPageWithTheWeekOverview() {
        // Without this club_feature row the week overview stays hidden, as
        // withoutTheHabitsFeatureTheOverviewIsHidden checks.
        clubHasHabits();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        HabitsMyPlanFragment page = myPlan(home);
        // getItem(1) is the second menu entry, because the menu index starts at 0.
        assertEquals(R.id.my_plan, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                home.findViewById(R.id.bottom_navigation)).getMenu().getItem(1).getItemId());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.habits_week_overview).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void switchingThroughTheHomeTabsAndBackDoesNotCrash() {
        // A device ends the app on what a worker hands to the main thread's handler; here it is kept.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        // All five selections run without idling the looper between them. The my plan page can
        // therefore lose its view while work it posted is still queued.
        for (int tab : new int[] {R.id.my_plan, R.id.navigation_community, R.id.navigation_me, R.id.navigation_club, R.id.navigation_me}) {
            tabs.setSelectedItemId(tab);
        }
        // The my plan page lost its view on the way; its 200 ms delayed action and loads must not reach it.
        long end = System.currentTimeMillis() + 600;
        // The supplier returns null until the fixed deadline has passed. waitFor therefore keeps
        // idling the main looper for about 600 ms, long enough for the 200 ms delayed action and
        // the pending loads to run.
        waitFor(() -> System.currentTimeMillis() > end ? true : null);
        Thread.currentThread().setUncaughtExceptionHandler(handler);

        // List.of() equals any empty list, so this passes only if no uncaught error was recorded.
        assertEquals(List.of(), crashes);
        // myPlan selects the tab again, so this also checks that the page rebuilt a usable view
        // after the switching.
        assertEquals(View.VISIBLE, myPlan(home).requireView().findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void theIntroductionSwitchesTheThreeHabitsOn() {
        clubHasHabits();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HabitsMyPlanFragment page = myPlan(home);

        acceptIntroduction(home);

        // Accepting the introduction is expected to store three rows that are both enabled and
        // dirty. The query is polled until exactly three come back.
        waitFor(() -> rows("select type from habit where dirty = 1 and enabled = 1").size() == 3 ? true : null);
        // The ORDER BY sorts on two comparisons that are each 0 or 1. Steps sorts as (0,0), cardio
        // as (0,1) and strength as (1,0), so the result is steps, cardio, strength whatever the
        // insertion order was.
        assertEquals(List.of("steps", "cardio", "strength"), rows("select type from habit order by type = 'strength', type = 'cardio'"));
        ViewGroup overview = page.requireView().findViewById(R.id.habits_week_overview);
        // Four child views is the ready state the tests wait for. openOverview uses the same count
        // before it clicks the overview.
        waitFor(() -> overview.getChildCount() == 4 ? true : null);
        waitFor(() -> page.requireView().findViewById(R.id.habits_title).getVisibility() == View.VISIBLE ? true : null);
        // After the habits are switched on, the toolbar that
        // myPlanIsTheHomesSecondPageWithTheWeekOverview sees as visible is expected to be gone.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void theIntroductionIsStillShownAfterTheScreenTurned() {
        clubHasHabits();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        myPlan(controller.get());
        // The supplier returns the fragment itself, so the polling ends as soon as the tagged
        // introduction has been added.
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("habit_introduction"));

        // recreate() destroys the activity and builds a new one. The fragment manager is expected
        // to restore the dialog fragment under the same tag.
        controller.recreate();

        // controller.get() now returns the recreated activity, so the lookup goes through its
        // fragment manager, not the old one's.
        DialogFragment introduction = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("habit_introduction");
        assertTrue(introduction.getDialog().isShowing());
    }

    @Test
    public void theWeekOverviewShowsACardPerHabit() {
        HabitsOverviewActivity overview = openOverview();

        View steps = overview.findViewById(R.id.habit_widget_card_1);
        assertEquals(View.VISIBLE, steps.getVisibility());
        assertEquals(overview.getString(R.string.habit_steps_name), ((TextView) steps.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.call_to_action).getVisibility());
        // The days row of the steps card holds seven child views.
        assertEquals(7, ((ViewGroup) steps.findViewById(R.id.days)).getChildCount());
        // Unlike card 1, card 3 shows no call to action.
        assertEquals(View.GONE, overview.findViewById(R.id.habit_widget_card_3).findViewById(R.id.call_to_action).getVisibility());
        assertEquals(overview.getString(R.string.this_week), ((TextView) overview.findViewById(R.id.week_information)).getText().toString());
    }

    @Test
    public void theSettingsListShowsEachHabitsSubtitle() {
        HabitSettingsActivity settings = openSettings();

        ViewGroup list = settings.findViewById(R.id.habit_list);
        // Child 0 is the steps habit. The expected text contains the formatted number 10,000, so
        // it depends on the locale the test runs under.
        assertEquals("10,000 steps a day", ((TextView) list.getChildAt(0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("5 days a week, 30 minutes a day", ((TextView) list.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void aChangedDailyGoalIsStoredOnBack() {
        HabitSettingsDetailActivity detail = openDetail(1);
        // Clearing every dirty flag after the introduction's save means that any dirty row found
        // later was written by this screen.
        execSql("update habit set dirty = 0");

        detail.findViewById(R.id.dialy_goal_holder).performClick();
        ValueFloatDialog dialog = (ValueFloatDialog) ShadowDialog.getLatestDialog();
        dialog.setValue(45f);
        // Confirming only sets the goal on the screen. The store write is expected to happen when
        // the screen is left.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Back on a screen over the overview ends in finish(); Robolectric's task root would move
        // the task back instead.
        detail.finish();
        // With a changed goal, finish() is expected to be held back while the save runs, so the
        // activity is not finishing yet.
        assertFalse(detail.isFinishing());

        // Finishing is expected once the save has answered from its thread.
        waitFor(() -> detail.isFinishing() ? true : null);
        // In SQLite, daily_goal = 45 gives 1 when true. A single "1" therefore means that exactly
        // one dirty cardio row holds 45.
        assertEquals(List.of("1"), rows("select daily_goal = 45 from habit where type = 'cardio' and dirty = 1"));
        // Cardio shows preferred days, in contrast to stepsHaveNoPreferredDays.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.preferred_days).getVisibility());
    }

    @Test
    public void withoutTheHabitsFeatureTheOverviewIsHidden() {
        // No clubHasHabits call here, so the habits feature is absent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(View.GONE, myPlan(home).requireView().findViewById(R.id.habits_week_overview).getVisibility());
    }

    @Test
    public void anUnchangedGoalClosesWithoutSaving() {
        HabitSettingsDetailActivity detail = openDetail(1);
        execSql("update habit set dirty = 0");

        detail.finish();

        // With no change, finish() goes through at once and no row becomes dirty.
        assertTrue(detail.isFinishing());
        assertEquals(List.of(), rows("select type from habit where dirty = 1"));
    }

    @Test
    public void stepsHaveNoPreferredDays() {
        // Row 0 is the steps habit.
        HabitSettingsDetailActivity detail = openDetail(0);

        assertEquals(View.GONE, detail.findViewById(R.id.preferred_days).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.preferred_days_label).getVisibility());
    }

    // The introduction's habits, then a tap on the week overview of the home's my plan page.
    private HabitsOverviewActivity openOverview() {
        clubHasHabits();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HabitsMyPlanFragment page = myPlan(home);
        acceptIntroduction(home);
        ViewGroup weekOverview = page.requireView().findViewById(R.id.habits_week_overview);
        waitFor(() -> weekOverview.getChildCount() == 4 ? true : null);

        // The click only records an intent on the home's shadow. The overview is built from that
        // intent so that it receives the intent's extras.
        weekOverview.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(HabitsOverviewActivity.class.getName(), started.getComponent().getClassName());
        HabitsOverviewActivity overview = Robolectric.buildActivity(HabitsOverviewActivity.class, started).setup().get();
        // Waiting for a non-empty title as well as visibility means the habit data has loaded, not
        // just the layout.
        waitFor(() -> overview.findViewById(R.id.habit_widget_card_1).getVisibility() == View.VISIBLE
                && ((TextView) overview.findViewById(R.id.habit_widget_card_1).findViewById(R.id.title)).length() > 0 ? true : null);
        return overview;
    }

    /**
     * Built on openOverview, so every settings test also goes through the introduction. It returns
     * once the list holds one row for each of the three habits.
     */
    private HabitSettingsActivity openSettings() {
        HabitsOverviewActivity overview = openOverview();
        overview.findViewById(R.id.edit_button).performClick();
        Intent started = shadowOf(overview).getNextStartedActivity();
        HabitSettingsActivity settings = Robolectric.buildActivity(HabitSettingsActivity.class, started).setup().get();
        ViewGroup list = settings.findViewById(R.id.habit_list);
        waitFor(() -> list.getChildCount() == 3 ? true : null);
        return settings;
    }

    /**
     * row is the index in the settings list: 0 opens steps and 1 opens cardio in the tests that
     * call this.
     */
    private HabitSettingsDetailActivity openDetail(int row) {
        HabitSettingsActivity settings = openSettings();
        ((ViewGroup) settings.findViewById(R.id.habit_list)).getChildAt(row).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(HabitSettingsDetailActivity.class, started).setup().get();
    }

    /**
     * Starts the habits from this home's introduction once it shows. The latest dialog may be a
     * page's of an earlier test's home, whose late loads reach this test's main looper.
     */
    public static void acceptIntroduction(HomeActivity home) {
        // The null checks cover a fragment that is not added yet and a dialog that is not created
        // yet. The cast expects the introduction's dialog to be an AlertDialog.
        AlertDialog dialog = waitFor(() -> {
            DialogFragment introduction = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("habit_introduction");
            return introduction != null && introduction.getDialog() != null && introduction.getDialog().isShowing()
                    ? (AlertDialog) introduction.getDialog() : null;
        });
        // The button gets the introduction's action once the dialog's show message has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button is the introduction's accept action.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Selecting the tab only queues the fragment change. Idling the main looper commits it, so the
     * fragment appears in getFragments().
     */
    private static HabitsMyPlanFragment myPlan(HomeActivity home) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView)
                home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.my_plan);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HabitsMyPlanFragment) {
                return (HabitsMyPlanFragment) fragment;
            }
        }
        // When no my plan fragment is attached, the test fails here rather than getting null.
        throw new AssertionError("no my plan page");
    }

    private static void clubHasHabits() {
        ContentValues values = new ContentValues();
        values.put("club_id", 1);
        values.put("name", "habits");
        values.put("enabled", 1);
        // insertOrThrow throws on a failed insert instead of returning -1, so a setup failure
        // stops the test at once.
        database().insertOrThrow("club_feature", null, values);
    }

    private static SQLiteDatabase database() {
        // This is the same database the app uses, so rows written here are seen by the screens.
        return Virtuagym.database.getWritableDatabase();
    }

    private static void execSql(String sql) {
        database().execSQL(sql);
    }

    private static List<String> rows(String sql) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = database().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** Runs the main looper until value gives something: the stores answer on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // 400 rounds with a 25 ms sleep give the roughly 10 s named in the failure message, plus
        // the time spent idling and checking.
        for (int i = 0; i < 400; i++) {
            // Idling before each check runs the callbacks other threads posted, so a result posted
            // in the meantime is seen in the same round.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing after 10 s");
    }
}
