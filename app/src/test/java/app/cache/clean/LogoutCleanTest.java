/*
 * Exercises the logout clean-up against the app's SQLite database and shared preferences, both end
 * to end and task by task. Before each test a freshly started StandInServer has its address stored
 * under dev.test_server_id. Each test then fills tables and keys and starts the clean in one of
 * three ways: through HomeActivity with the acount_error flag, through the session handler's auth
 * observable, or by wrapping single clean tasks in LongQuery. Several clean steps finish on other
 * threads, so checks go through waitFor, which idles the main looper and polls until a condition
 * gives a non-null value.
 */
package app.cache.clean;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import com.bluelinelabs.logansquare.LoganSquare;

import app.activitydefinition.ActivityDefinitionMapper;
import app.cache.count.LongQuery;
import app.cleanup.club.CleanClubActivityDefinitions;
import app.cleanup.coach.CleanAllCoachClients;
import app.cleanup.club.CleanClubPlanDefinitions;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.ui.access.AccessActivity;
import cleanup.action.CleanSubscribedContent;
import app.club.db.subscription.ClubSubscribedContentDataMapper;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.Virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out clears the user's tables and preferences. */
@RunWith(RobolectricTestRunner.class)
public class LogoutCleanTest {
    /**
     * Started before each test and stopped after it, so each test gets its own server.
     */
    private StandInServer server;

    @Before
    public void pointTheAppAtTheStandInServer() throws IOException {
        server = StandInServer.start();
        // Stored before any sign-up or screen runs in the test.
        prefs().edit().putString("dev.test_server_id", server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAccountErrorLogsOutAndClearsTheUsersData() {
        // The blocking sign-up comes first so a signed-in user exists before the data is added;
        // profile.user_id, checked at the end, is never put by this test itself.
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
        // insertOrThrow makes a rejected row fail the test here instead of returning -1.
        ContentValues activity = new ContentValues();
        activity.put("actdefid", 1);
        activity.put("modified", 1L);
        activity.put("set_type", 0);
        activity.put("linked_to_next_in_order", 0);
        database().insertOrThrow("actinst", null, activity);
        database().execSQL("INSERT INTO coach_plan DEFAULT VALUES");
        database().execSQL("INSERT INTO medical_info DEFAULT VALUES");
        database().execSQL("INSERT INTO fitgroup (group_id) VALUES (1)");
        database().execSQL("INSERT INTO club_feature (club_id, name, enabled) VALUES (3, 'schedule', 1)");
        // One key from each family the clean should remove, plus acount_error, the flag this test
        // relies on to start the logout from HomeActivity.
        prefs().edit().putString("usersettings.avatar", "a").putString("coach.name", "c").putString("primary_club.name", "Gym")
                .putLong("timestamp.user", 5L).putLong("timestamp.activity", 5L).putLong("coach_client.medical_info.4", 5L).putBoolean("feature.schedule", true).putBoolean("acount_error", true).commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The home screen is expected to move on to AccessActivity; waitFor polls because the
        // intent may only start after background work.
        Intent started = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(AccessActivity.class.getName(), started.getComponent().getClassName());
        // waitFor needs a non-null result, so a key still present maps to null and a removed key
        // to true; these two keys are awaited because their removal may come after the screen
        // change.
        waitFor(() -> prefs().contains("timestamp.activity") ? null : true);
        waitFor(() -> prefs().contains("coach_client.medical_info.4") ? null : true);
        // queryNumEntries counts every row in the table, and the table name is passed as the
        // failure message.
        for (String table : new String[]{"actinst", "coach_plan", "medical_info", "fitgroup", "club_feature"}) {
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(database(), table));
        }
        for (String key : new String[]{"profile.user_id", "feature.schedule", "usersettings.avatar", "coach.name", "primary_club.name", "timestamp.user"}) {
            assertFalse(key, prefs().contains(key));
        }
    }

    @Test
    public void aLogoutWithAnEmptyDatabaseStillEmits() {
        // done takes either the emitted value or the error, so the assertion below shows which one
        // arrived.
        AtomicReference<Object> done = new AtomicReference<>();
        ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).sessionHandler().getAuthObservable()
                .k(done::set, error -> done.set(error));

        // The Unit value is expected even with nothing stored; an error would be stored instead
        // and fail the equality.
        assertEquals(kotlin.Unit.INSTANCE, waitFor(done::get));
    }

    @Test
    public void aLogoutClearsTheAchievementsAndTheUsersProgress() {
        new UserRepository(RuntimeEnvironment.getApplication()).signUp("ann@example.org", "secret-1").toBlocking().value();
        // The definition and the instance share ach_id 1, the id the counts below filter on.
        database().execSQL("INSERT INTO achievement_definition (ach_id, name, url_id, thumb, hidden, points, achieved_message)"
                + " VALUES (1, 'First run', 'first-run', 'run.png', 0, 10, '')");
        database().execSQL("INSERT INTO achievement_instance (ach_id, deleted, timestamp_achieved, progress) VALUES (1, 0, 5, 100)");
        AtomicReference<Object> done = new AtomicReference<>();

        ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).sessionHandler().getAuthObservable()
                .k(done::set, error -> done.set(error));
        assertEquals(kotlin.Unit.INSTANCE, waitFor(done::get));
        // Counted by id: a late sync step of an earlier test may still write its own rows here.
        assertEquals(0, DatabaseUtils.queryNumEntries(database(), "achievement_definition", "ach_id = 1"));
        assertEquals(0, DatabaseUtils.queryNumEntries(database(), "achievement_instance", "ach_id = 1"));
    }

    @Test
    public void theCoachCleanReportsOnceAfterItsDeletions() {
        database().execSQL("INSERT INTO coach_plan DEFAULT VALUES");
        // Each success adds 1 and each error adds 100, so exactly 1 means one report and no error.
        AtomicInteger reports = new AtomicInteger();

        // reports is read right after this line with no waiting, so the report is expected to have
        // arrived by then.
        new LongQuery(new CleanAllCoachClients()).k(elapsed -> reports.incrementAndGet(), error -> reports.addAndGet(100));
        assertEquals(1, reports.get());
        // The coach_plan row inserted above must be gone once the single report has come.
        assertEquals(0, DatabaseUtils.queryNumEntries(database(), "coach_plan"));
    }

    @Test
    public void cleaningSubscribedContentClearsItsWholeKey() {
        // The bare key and a per-club key share the prefix that the check below looks for.
        prefs().edit().putLong("timestamp.plan_definition_subscribed_club", 5L)
                .putLong("timestamp.plan_definition_subscribed_club.club_id.3", 5L).commit();
        CleanSubscribedContent task = new CleanSubscribedContent();
        // The task's data mapper field is filled by hand before the task runs.
        task.clubSubscribedContentDataMapper = new ClubSubscribedContentDataMapper();

        new LongQuery(task).toBlocking().value();
        // Passes only if no key starts with the prefix, which covers the per-club suffix too.
        assertTrue(prefs().getAll().keySet().stream().noneMatch(key -> key.startsWith("timestamp.plan_definition_subscribed_club")));
    }

    @Test
    public void theClubOnlyDeletesKeepTheUsersOwnDefinitions() throws IOException {
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        // Definition 11 has no club_id and definition 12 belongs to club 3.
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":11,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":1,\"search\":\"squat\"},"
                        + "{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"search\":\"run\",\"club_id\":3}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
        // Plan 1 has no club and plan 2 belongs to club 3, matching the definition pair above.
        database().execSQL("INSERT INTO plan_definition (plan_id, club_id) VALUES (1, NULL), (2, 3)");
        prefs().edit().putLong("timestamp.plan_definition_subscribed_club", 5L).commit();
        CleanClubActivityDefinitions definitions = new CleanClubActivityDefinitions();
        definitions.activityDefinitionDataMapper = new ActivityDefinitionDataMapper();
        definitions.activityDefinitionRepository = component.activityDefinitionRepository();
        CleanClubPlanDefinitions plans = new CleanClubPlanDefinitions();
        plans.planDefinitionRepository = component.planDefinitionQueries();
        plans.planDefinitionDataMapper = component.planDefinitionWriter();

        // The definition clean and the plan clean run one after the other, each blocked on.
        new LongQuery(definitions).toBlocking().value();
        new LongQuery(plans).toBlocking().value();
        // The plan count is polled until one row is left, since that deletion may finish after the
        // blocking call returns.
        waitFor(() -> DatabaseUtils.queryNumEntries(database(), "plan_definition") == 1 ? true : null);
        // longForQuery reads the first column of the first row, and the expected ids are the ones
        // without a club.
        assertEquals(11, DatabaseUtils.longForQuery(database(), "SELECT actdefid FROM activitydef", null));
        assertEquals(1, DatabaseUtils.longForQuery(database(), "SELECT plan_id FROM plan_definition", null));
        assertFalse(prefs().contains("timestamp.plan_definition_subscribed_club"));
    }

    private static SharedPreferences prefs() {
        return BaseApplication.AppContext.preferences;
    }

    private static SQLiteDatabase database() {
        // Each call returns the writable database through which the tests insert and count.
        return Virtuagym.database.getWritableDatabase();
    }

    /** Runs the main looper until value gives something: the clean tasks run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // 400 rounds with a 25 ms sleep make up the 10 s named in the error.
        for (int i = 0; i < 400; i++) {
            // Idling first runs any main-thread work the clean threads posted before value is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait quietly.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing after 10 s");
    }
}
