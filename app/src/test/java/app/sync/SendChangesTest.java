/*
 * Checks that local edits marked dirty are sent by the sync the app starts itself, and that the
 * rows come back clean with the server's ids. setUp signs up a user for every test. Each test then
 * either changes data through the screens (progress overview, habits, fitness onboarding) or
 * writes dirty rows straight into the database with insertDirtyValue. It clears the queued service
 * starts so that only the sync triggered next is run, and checks both the fake server's items and
 * the local rows. The failure tests make the server answer one request with an error and check
 * what SyncBus reports and what stays dirty.
 */
package app.sync;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.data.errors.ApiException;
import app.di.ComponentProvider;
import app.fitness.onboarding.FitnessOnboardingActivity;
import app.home.HomeActivity;
import app.model.bodymetric.BodyMetricDefinitionMapper;
import app.preload2.BodyMetricPreloader;
import app.pro.upgrade.onboarding.ProUpgradeFragment;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.ui.picker.height.HeightMetricPicker;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user changed in the app (body metric values, habits, the profile, user settings) goes to the server with the sync the app starts. */
@RunWith(RobolectricTestRunner.class)
public class SendChangesTest {
    private SyncTestSupport support;

    @Before
    public void startServer() throws IOException {
        support = new SyncTestSupport();
        // Every test starts with a user the server already knows.
        support.signUp();
    }

    @After
    public void stopServer() {
        support.server.stop();
    }

    @Test
    public void aValueEnteredInProgressIsSentWhenTheHomeIsLeft() throws Exception {
        // The body metric definitions are loaded before the home opens. The converter is set
        // directly on this hand-built preloader, and the overview's cards are waited for below.
        BodyMetricPreloader definitions = new BodyMetricPreloader(support.app);
        definitions.definitionConverter = new BodyMetricDefinitionMapper();
        new z2.j<>(definitions.new LoadCallback()).toBlocking().value();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Navigator queues the overview's intent on the home, and the next line builds the
        // activity from that intent.
        new Navigator(home.get()).openProgressOverview();
        ProgressOverviewActivity overview = Robolectric.buildActivity(ProgressOverviewActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        LinearLayout cards = overview.findViewById(R.id.cards_container);
        SyncTestSupport.waitFor(() -> cards.getChildCount() > 0);
        // Tracking the first card opens a dialog in which 77.5 is typed and confirmed.
        cards.getChildAt(0).findViewById(R.id.track_button).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.value_input)).setText("77.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Saving marks the row dirty (1) before anything is sent.
        SyncTestSupport.waitFor(() -> "1".equals(text("SELECT dirty FROM bodymetrics WHERE value = ?", "77.5")));
        // Drops the service starts queued so far, so runStartedSync below runs only the one
        // started by pausing the home.
        shadowOf(support.app).clearStartedServices();

        home.pause();
        support.runStartedSync();

        // dirty falls back to 0 once the server has accepted the value.
        SyncTestSupport.waitFor(() -> "0".equals(text("SELECT dirty FROM bodymetrics WHERE value = ?", "77.5")));
        JSONObject sent = support.server.items("bodymetrics").get(0);
        assertEquals("weight 77.5", sent.getString("type") + " " + sent.getDouble("value"));
        // The server's id is written back into metricid, so that later edits refer to the same
        // server item.
        assertEquals(sent.getString("id"), text("SELECT metricid FROM bodymetrics WHERE value = ?", "77.5"));
    }

    @Test
    public void aHabitSwitchedOnIsSentByThePulledMePagesSync() throws Exception {
        // A habits feature row for club 1 switches on the habits part of my plan without running a
        // club sync.
        ContentValues feature = new ContentValues();
        feature.put("club_id", 1);
        feature.put("name", "habits");
        feature.put("enabled", 1);
        database().insert("club_feature", null, feature);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        select(home, R.id.my_plan);
        app.myplan.habits.HabitsTest.acceptIntroduction(home);
        // Accepting the introduction turns on three habits, each stored dirty.
        SyncTestSupport.waitFor(() -> "3".equals(text("SELECT COUNT(*) FROM habit WHERE dirty = ?", "1")));
        select(home, R.id.navigation_me);
        shadowOf(support.app).clearStartedServices();

        // Calls the refresh layout's listener directly through its mListener field, as a
        // pull-to-refresh gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(home.findViewById(R.id.refresh_layout), "mListener").onRefresh();
        support.runStartedSync();

        // All three habits are sent: each is clean, still enabled and now has a remote_id.
        SyncTestSupport.waitFor(() -> "3".equals(text("SELECT COUNT(*) FROM habit WHERE dirty = 0 AND remote_id IS NOT NULL AND enabled = ?", "1")));
        assertEquals(3, support.server.items("habits").size());
        JSONObject steps = support.server.items("habits").get(0);
        // The first server habit's id must be the remote_id of the local habit of the same type.
        assertEquals(steps.getString("id"), text("SELECT remote_id FROM habit WHERE type = ?", steps.getString("type")));
    }

    @Test
    public void aHeightChangedOnThePersonalInfoPageIsSentWhenContinueIsPressed() throws Exception {
        // A stored height of 180 to start from.
        BaseApplication.AppContext.preferences.edit().putFloat("profile.length", 180f).commit();
        FitnessOnboardingActivity onboarding = Robolectric.buildActivity(FitnessOnboardingActivity.class).setup().get();
        // Two seconds let the onboarding's delayed main-thread work finish before the height row
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        onboarding.findViewById(R.id.height_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((HeightMetricPicker) dialog.findViewById(R.id.cm_picker)).setValue(178);
        // The neutral button is pressed before the positive one. With 178 cm picked, the server
        // later holds a length of 70 and is_metric false; since 178 / 2.54 ≈ 70.1, the height
        // arrives in whole inches.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(support.app).clearStartedServices();

        // Continue moves on to the pro upgrade page and queues a SETTINGS_SYNC, which is the sync
        // that runStartedSync runs below.
        onboarding.findViewById(R.id.primary_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onboarding.getCurrentPage() instanceof ProUpgradeFragment);
        assertEquals("SETTINGS_SYNC", shadowOf(support.app).peekNextStartedService().getAction());
        support.runStartedSync();

        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.SYNC) > 0);
        JSONObject user = support.server.user(SyncTestSupport.EMAIL);
        assertEquals(70, user.getInt("length"));
        assertFalse(user.getBoolean("is_metric"));
        // A lastsync that is not earlier than lastmodified means the profile change counts as
        // sent.
        assertTrue(BaseApplication.AppContext.preferences.getLong("profile.lastsync", 0L)
                >= BaseApplication.AppContext.preferences.getLong("profile.lastmodified", 0L));
    }

    @Test
    public void aKnownValueIsUpdatedARemovedOneDeletedAndOneNeverSentOnlyMarked() throws Exception {
        JSONObject known = support.server.add("bodymetrics", new JSONObject().put("type", "weight").put("value", 80));
        JSONObject removed = support.server.add("bodymetrics", new JSONObject().put("type", "weight").put("value", 79));
        // Three dirty rows: the first server item changed locally to 81, the second server item
        // deleted locally, and a deleted value that never got a server id.
        insertDirtyValue(known.getString("id"), 81f, 0);
        insertDirtyValue(removed.getString("id"), 79f, 1);
        insertDirtyValue(null, 78f, 1);

        support.sync(SyncService.SyncType.TO_BACKGROUND_SYNC);

        // Only the updated item remains. 79 was deleted on the server, and 78 was never sent
        // because it had no id.
        assertEquals(1, support.server.items("bodymetrics").size());
        assertEquals(81.0, support.server.items("bodymetrics").get(0).getDouble("value"), 0.001);
        // All three rows are clean, including the one that was only marked and never sent.
        assertEquals("0", text("SELECT COUNT(*) FROM bodymetrics WHERE dirty = ?", "1"));
    }

    @Test
    public void aFailedSendKeepsTheValueDirtyAndIsReported() {
        // Not deleted and without a server id, so the sync tries to create it on the server.
        insertDirtyValue(null, 77f, 0);
        List<Object> errors = new ArrayList<>();
        SyncBus.errorSubject.k(errors::add, Throwable::printStackTrace);
        // That create request answers 500.
        support.server.failNext("bodymetrics", 500);

        support.sync(SyncService.SyncType.TO_BACKGROUND_SYNC);

        // The value whose send failed stays dirty (1), and nothing reaches the server.
        assertEquals("1", text("SELECT dirty FROM bodymetrics WHERE value = ?", "77"));
        // The first collected error must be an ApiException carrying the 500 status.
        assertEquals(500, ((ApiException) errors.get(0)).response.statusCode);
        assertTrue(support.server.items("bodymetrics").isEmpty());
    }

    @Test
    public void theServersUserSettingsAreKeptUnderTheirPrefix() throws Exception {
        support.server.add("user/settings", new JSONObject().put("avatar_type", 1).put("language", "nl"));

        support.sync(SyncService.SyncType.SETTINGS_SYNC);

        // Each server setting is kept under usersettings. plus its name, and keeps its type: an
        // int for avatar_type and a string for language.
        assertEquals(1, BaseApplication.AppContext.preferences.getInt("usersettings.avatar_type", -1));
        assertEquals("nl", BaseApplication.AppContext.preferences.getString("usersettings.language", null));
    }

    @Test
    public void aServerErrorOnAPagedStepIsReportedAndTheNextSyncRuns() throws Exception {
        List<Object> errors = new ArrayList<>();
        SyncBus.errorSubject.k(errors::add, Throwable::printStackTrace);
        support.server.add("plan/definition", new JSONObject().put("plan_id", 41).put("name", "Strong start").put("amount_of_weeks", 4));
        // Only the first request fails, so the second sync below receives the definition.
        support.server.failNext("plan/definition", 503);

        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        assertEquals(503, ((ApiException) errors.get(0)).response.statusCode);
        // Besides the bus, the failure is also written to latest_api_error.
        assertFalse(BaseApplication.AppContext.preferences.getString("latest_api_error", "").isEmpty());
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        // The count is still one: the second sync reported nothing new and stored plan 41.
        assertEquals(1, errors.size());
        assertEquals("Strong start", text("SELECT name FROM plan_definition WHERE plan_id = ?", "41"));
    }

    /**
     * Switches the bottom navigation tab, then idles the main looper so the tab's screen is shown
     * before the caller goes on.
     */
    private static void select(HomeActivity home, int item) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a dirty weight row for the current user. A null metricId means the value has no
     * server id, and deleted 1 means it was removed locally; modified and timestamp are both now.
     */
    private void insertDirtyValue(String metricId, float value, int deleted) {
        ContentValues values = new ContentValues();
        values.put("metricid", metricId);
        values.put("user_id", BaseApplication.AppContext.getUserId());
        values.put("type", "weight");
        values.put("value", value);
        values.put("unit", "kg");
        values.put("modified", System.currentTimeMillis());
        values.put("timestamp", System.currentTimeMillis());
        values.put("deleted", deleted);
        values.put("dirty", 1);
        database().insert("bodymetrics", null, values);
    }

    private SQLiteDatabase database() {
        return ComponentProvider.getComponent(support.app).database();
    }

    /**
     * Binds the single argument as text and gives the first column of the first row, or null when
     * there are no rows.
     */
    private String text(String sql, String arg) {
        try (Cursor cursor = database().rawQuery(sql, new String[] {arg})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
