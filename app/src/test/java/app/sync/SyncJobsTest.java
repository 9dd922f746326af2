/*
 * Runs the sync types the app starts on its own (after login, joined groups, notifications,
 * leaving the home, settings) against the fake server, and checks what each of them stores or
 * sends. Some tests start the sync through the screens and then run the queued service with
 * runStartedSync; others call support.sync with a type directly. Results are read from the
 * database, the preferences, the per-ClubType sync timestamps and log lines under the Crashlytics
 * tag. A fresh SyncTestSupport is made before every test and its server is stopped after.
 */
package app.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.R;
import app.common.external.ExternalActionHandler;
import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.sync2.ClubType;
import app.ui.access.AccessActivity;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    private SyncTestSupport support;

    @Before
    public void startServer() throws IOException {
        support = new SyncTestSupport();
    }

    @After
    public void stopServer() {
        support.server.stop();
    }

    @Test
    public void aLoginRunsTheAfterAuthenticationSync() {
        // The user is created on the server first, so the login below uses credentials the server
        // knows.
        support.signUp();
        new UserRepository(support.app).getAuthObservable().toBlocking().value();
        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((InputTypedEditText) activity.findViewById(R.id.email)).getEditText().setText(SyncTestSupport.EMAIL);
        ((InputTypedEditText) activity.findViewById(R.id.password)).getEditText().setText(SyncTestSupport.PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.login_button).performClick();
        // Waits until the login has opened the next screen.
        SyncTestSupport.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);

        // The bundled definitions are stored first, with the file's time as their sync point.
        SyncTestSupport.waitFor(() -> shadowOf(support.app).peekNextStartedService() != null);
        assertEquals(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC.name(),
                shadowOf(support.app).peekNextStartedService().getAction());
        // Three bundled definitions with a positive actdefid are already stored before any sync
        // runs.
        assertEquals("3", text("SELECT COUNT(*) FROM activitydef WHERE actdefid > ?", "0"));
        assertEquals(1_700_000_000_000L, support.syncTimestamp(ClubType.ACTIVITY_DEFINITION));
        support.runStartedSync();

        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.SYNC) > 0);
        // The after-authentication sync also moves the GROUPS sync point.
        assertTrue(support.syncTimestamp(ClubType.GROUPS) > 0);
    }

    @Test
    public void theJoinedGroupsSyncStoresTheUsersGroups() throws Exception {
        support.signUp();
        int userId = BaseApplication.AppContext.getUserId();
        support.server.add("user/" + userId + "/groups", new JSONObject().put("group_id", 7).put("name", "Runners"));

        support.sync(SyncService.SyncType.JOINED_GROUP_SYNC);

        // The server's group is stored in fitgroup under its group_id.
        assertEquals("Runners", text("SELECT name FROM fitgroup WHERE group_id = ?", "7"));
        assertTrue(support.syncTimestamp(ClubType.GROUPS) > 0);
    }

    @Test
    public void theNotificationSyncSendsTheReadStateAndFetchesNotifications() throws Exception {
        support.signUp();
        // The server holds an unread Welcome notification and a New class notification.
        JSONObject read = support.server.add("notification", new JSONObject().put("message", "Welcome").put("is_read", false));
        support.server.add("notification", new JSONObject().put("message", "New class"));
        // A local copy of Welcome, marked read and dirty, so its read state is what the sync
        // sends.
        ContentValues dirty = new ContentValues();
        dirty.put("notification_id", read.getLong("id"));
        dirty.put("message", "Welcome");
        dirty.put("is_read", 1);
        dirty.put("dirty", 1);
        database().insert("notification", null, dirty);

        support.sync(SyncService.SyncType.NOTIFICATION_SYNC);

        // The server's Welcome notification is now read.
        assertTrue(support.server.items("notification").get(0).getBoolean("is_read"));
        // The sent row is clean again.
        assertEquals("0", text("SELECT dirty FROM notification WHERE notification_id = ?", String.valueOf(read.getLong("id"))));
        // New class was fetched and stored clean.
        assertEquals("New class", text("SELECT message FROM notification WHERE dirty = 0 AND message = ?", "New class"));
    }

    @Test
    public void leavingTheHomeRegistersTheDeviceThenUpdatesItsRegistration() throws Exception {
        support.signUp();
        // A token that is waiting to be registered.
        BaseApplication.AppContext.preferences.edit().putString("device_registration_token", "token-1").commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(support.app).clearStartedServices();

        home.pause();
        support.runStartedSync();
        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.TO_BACKGROUND_SYNC) > 0);

        List<JSONObject> registrations = support.server.items("device_registration");
        assertEquals("token-1", registrations.get(0).getString("token"));
        // The guid from the server's registration is kept in device_registration_remote_guid.
        String guid = BaseApplication.AppContext.preferences.getString("device_registration_remote_guid", null);
        assertEquals(registrations.get(0).getString("device_registration_guid"), guid);
        // Once the token is sent, it is removed from the preferences.
        assertNull(BaseApplication.AppContext.preferences.getString("device_registration_token", null));

        // Resetting the TO_BACKGROUND_SYNC point and the last start time to 0 lets a new sync run
        // right away. A start less than a minute old would make the sync count as still running.
        BaseApplication.AppContext.preferences.edit().putString("device_registration_token", "token-2")
                .putLong(ClubType.TO_BACKGROUND_SYNC.getKey(), 0).putLong("timestamp_last_sync_started", 0).commit();
        home.resume().pause();
        shadowOf(support.app).clearStartedServices();
        support.sync(SyncService.SyncType.TO_BACKGROUND_SYNC);

        // There is still one registration, now holding token-2, so it was updated in place rather
        // than added.
        assertEquals(1, support.server.items("device_registration").size());
        assertEquals("token-2", support.server.items("device_registration").get(0).getString("token"));
    }

    @Test
    public void leavingTheHomeSendsANewPlanInstance() {
        support.signUp();
        // A plan instance stored dirty without a server id; its local _id is kept for the query
        // below.
        long localId = SyncTestSupport.insertDirtyPlanInstance();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(support.app).clearStartedServices();

        home.pause();
        support.runStartedSync();
        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.TO_BACKGROUND_SYNC) > 0);

        // After sending, the local row is clean and holds the server's plan_instance_id in
        // plan_inst_id.
        String remoteId = text("SELECT plan_inst_id FROM plan_instance WHERE _id = ? AND dirty = 0", String.valueOf(localId));
        assertEquals(support.server.items("plan/instance").get(0).optString("plan_instance_id"), remoteId);
    }

    @Test
    public void theSettingsSyncLaunchesTheHabitsSyncForAClubWithHabits() {
        support.signUp();
        // A habits feature row for club 1 is what makes the settings sync start the habits task.
        ContentValues feature = new ContentValues();
        feature.put("club_id", 1);
        feature.put("name", "habits");
        feature.put("enabled", 1);
        database().insert("club_feature", null, feature);

        support.sync(SyncService.SyncType.SETTINGS_SYNC);

        // The habits task shows up only as this log line, and it may come after the sync returns,
        // so the test waits for it.
        SyncTestSupport.waitFor(() -> ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.equals("Run Habits sync task")));
    }

    @Test
    public void theAppActivatesTheRemoteConfigAtStart() {
        // The Application fetched and activated the config as it started.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.equals("REMOTE CONFIG : Fetch and activate succeeded")));
        // The A/B test line is matched by prefix only, since the value after it can vary.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.msg.startsWith("REMOTE CONFIG : Firebase A/B test experiment | User got : ")));
    }

    @Test
    public void withoutTheCompanionAppTheDirtyActivityCheckSyncsNothing() {
        support.signUp();
        // Built by hand: each dependency field is filled from the app component before
        // checkSyncNeeded is called.
        FoodTrackerSyncCondition condition = new FoodTrackerSyncCondition();
        condition.context = support.app;
        condition.externalActionHandler = new ExternalActionHandler();
        condition.userDetails = ComponentProvider.getComponent(support.app).exerciseUser();
        condition.activityRepository = ComponentProvider.getComponent(support.app).activityQueries();
        // metricsProvider is cast to SyncManager to reach its sendPlanAndActivitySyncTask.
        condition.sendPlanAndActivitySyncTask =
                ((SyncManager) ComponentProvider.getComponent(support.app).metricsProvider()).sendPlanAndActivitySyncTask;

        // 0 means nothing needs syncing, and the SYNC point staying at 0 shows that no sync ran.
        assertEquals(0, condition.checkSyncNeeded().toBlocking().value());
        assertEquals(0L, support.syncTimestamp(ClubType.SYNC));
    }

    private SQLiteDatabase database() {
        return ComponentProvider.getComponent(support.app).database();
    }

    /**
     * Binds the single argument and gives the first column of the first row, or null when there
     * are no rows.
     */
    private String text(String sql, String arg) {
        try (Cursor cursor = database().rawQuery(sql, new String[]{arg})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
