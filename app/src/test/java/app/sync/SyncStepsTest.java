/*
 * Runs the after-authentication sync end to end under Robolectric. Each test puts records on the
 * server held by SyncTestSupport, then starts a sync, either by logging in through AccessActivity
 * or through SyncTestSupport.sync. The service is run on the test thread, and the test then checks
 * the local database, the shared preferences and screens built afterwards. A fresh SyncTestSupport
 * is made before each test and its server is stopped after, so records put on one test's server
 * never reach another test. SQL checks go through the text helper at the end, which binds one
 * argument and reads the first column of the first row.
 */
package app.sync;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.R;
import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.iab.model.IabPaymentData;
import app.iab.payment.IabPaymentDataMapper;
import app.sync2.ClubType;
import app.ui.access.AccessActivity;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The after-authentication sync's payment, user (with the profile fields the settings show), club, body metric (and definition), achievement, food plan and club definition steps, and the body metric definitions preload. */
@RunWith(RobolectricTestRunner.class)
public class SyncStepsTest {
    /**
     * Replaced before every test. It holds the server, the application and the sync helpers that
     * every step below uses.
     */
    private SyncTestSupport support;

    @Before
    public void startServer() throws IOException {
        // Building it starts a new server, writes that server's address into the
        // dev.test_server_id preference and clears the service's static component, so this test's
        // login and sync use this server.
        support = new SyncTestSupport();
    }

    @After
    public void stopServer() {
        // Runs after each test even when an assertion has failed, so no server from a failed test
        // is left running.
        support.server.stop();
    }

    @Test
    public void aLoginStoresTheUserTheClubABodyMetricAndAnAchievementFromTheServer() throws Exception {
        // The account must exist on the server before the login screen can sign in with it.
        support.signUp();
        // Blocks on the repository's auth observable after sign-up, as AccessActivityTest also
        // does before its login tests use the login screen.
        new UserRepository(support.app).getAuthObservable().toBlocking().value();
        // The user object the server returns is changed in place. The first and last names added
        // here must come back joined as the stored full name asserted below.
        JSONObject user = support.server.user(SyncTestSupport.EMAIL).put("firstname", "Ann").put("lastname", "Lee");
        // The club is added under the user's own clubs path, built from the server's user_id. The
        // returned object carries the id the server gave it, and later steps look the club up by
        // that id.
        JSONObject club = support.server.add("user/" + user.getInt("user_id") + "/clubs",
                new JSONObject().put("name", "North Gym").put("domain", "north").put("member_id", 501).put("club_member_id", "NG-77"));
        // The clubs array lists one other id before the new club, while employee_clubs holds only
        // the new club. Below, the new club is expected to be the primary club and to count for
        // isMemberOfClub.
        user.put("employee_clubs", new JSONArray().put(club.getLong("id"))).put("clubs", new JSONArray().put(3).put(club.getLong("id")))
                .put("length", 180).put("weight", 160.5).put("weight_uses_metric", false).put("birthday", "1990-05-17");
        // The timestamp is given in seconds. The stored row is expected in milliseconds:
        // 1_700_000_000 × 1000 = 1_700_000_000_000, with dirty 0.
        support.server.add("bodymetrics", new JSONObject().put("type", "weight").put("value", 81.5)
                .put("unit", "kg").put("timestamp", 1_700_000_000L));
        support.server.add("bodymetricdefinition", new JSONObject().put("type", "chest").put("name", "Chest").put("unit_type", 2));
        // One record carries both a definition field (name) and an instance field (progress). The
        // last check joins achievement_definition and achievement_instance on ach_id, to show the
        // record was stored across both tables.
        support.server.add("achievement", new JSONObject().put("ach_id", 4).put("name", "First steps").put("progress", 50));

        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class).setup().get();
        // Idling once lets the screen's posted startup work run, so the email and password fields
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((InputTypedEditText) activity.findViewById(R.id.email)).getEditText().setText(SyncTestSupport.EMAIL);
        ((InputTypedEditText) activity.findViewById(R.id.password)).getEditText().setText(SyncTestSupport.PASSWORD);
        // The clock is moved on one second because the buttons ignore clicks within their click
        // guard's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.login_button).performClick();
        // peekNextStartedService leaves the intent queued. The sync has only been started here and
        // not yet run, so the pre-sync state can be checked before runStartedSync takes the
        // intent.
        SyncTestSupport.waitFor(() -> shadowOf(support.app).peekNextStartedService() != null);

        // The bundled body metric definitions are stored before the sync, with the file's time.
        assertEquals("3", text("SELECT COUNT(*) FROM bodymetricdef WHERE type <> ?", ""));
        // The preload's sync point must already be set before the service has run at all. It holds
        // the bundled file's time in milliseconds.
        assertEquals(1_700_000_000_000L, support.syncTimestamp(ClubType.SYVEVIO_DEFINITION));
        support.runStartedSync();
        // The SYNC timestamp becomes positive once the whole sync has finished. waitFor keeps
        // idling the main looper until then, for up to 10 s.
        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.SYNC) > 0);

        // The stored full name is the server's firstname and lastname joined by one space.
        assertEquals("Ann Lee", BaseApplication.AppContext.preferences.getString("profile.fullname", ""));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Expected to be visible with the employee_clubs set above.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.access_settings).getVisibility());
        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        // Height shows in centimetres while the weight unit shows as pounds, which matches
        // weight_uses_metric false on the server.
        assertEquals("180 cm Pounds", ((TextView) account.findViewById(R.id.height_value)).getText() + " "
                + ((TextView) account.findViewById(R.id.weight_unit_value)).getText());
        // The weight is kept as a float preference and stays 160.5. The birthday is stored in
        // day-month-year form rather than the server's year-month-day. Membership holds for the
        // added club's id.
        assertEquals("160.5 17-05-1990 true", BaseApplication.AppContext.preferences.getFloat("profile.weight", 0f) + " "
                + BaseApplication.AppContext.preferences.getString("profile.birthdate", "") + " " + new UserProfile().isMemberOfClub(club.getLong("id")));
        assertEquals("North Gym", text("SELECT name FROM club WHERE id = ?", club.getString("id")));
        // The primary club is the added club, even though the other id comes first in clubs.
        assertEquals(club.getLong("id"), BaseApplication.AppContext.getPrimaryClubId());
        QrCodeGeneratorActivity qr = Robolectric.buildActivity(QrCodeGeneratorActivity.class).setup().get();
        // The QR payload is read from the synced club: vg_member_id gives 501 and club_member_id
        // gives NG-77.
        JSONObject code = new JSONObject(qr.presenter.buildQrCodeJson());
        assertEquals("501 NG-77", code.getLong("vg_member_id") + " " + code.getString("club_member_id"));
        // Value, unit, timestamp in milliseconds and dirty are read back as one concatenated
        // string.
        assertEquals("81.5 kg 1700000000000 0", text("SELECT value || ' ' || unit || ' ' || timestamp || ' ' || dirty FROM bodymetrics WHERE type = ?", "weight"));
        assertEquals("Chest", text("SELECT name FROM bodymetricdef WHERE type = ?", "chest"));
        assertEquals("First steps 50", text("SELECT d.name || ' ' || i.progress FROM achievement_definition d JOIN achievement_instance i USING (ach_id) WHERE ach_id = ?", "4"));
    }

    @Test
    public void aMemberLoginStoresTheFoodPlanAndMovesItsSyncPoint() throws Exception {
        // The sign-up alone is enough here: the server's user record is not edited before the
        // login.
        support.signUp();
        // add returns the record with the id the server gave it, and that id finds the local row
        // below.
        JSONObject plan = support.server.add("foodplan", new JSONObject().put("diet_id", "keto").put("calories", 2100));

        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((InputTypedEditText) activity.findViewById(R.id.email)).getEditText().setText(SyncTestSupport.EMAIL);
        ((InputTypedEditText) activity.findViewById(R.id.password)).getEditText().setText(SyncTestSupport.PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.login_button).performClick();
        SyncTestSupport.waitFor(() -> shadowOf(support.app).peekNextStartedService() != null);
        support.runStartedSync();
        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.SYNC) > 0);

        // dirty 0 shows the row was stored as received from the server, not as a local change.
        assertEquals("keto 2100 0", text("SELECT diet_id || ' ' || calories || ' ' || dirty FROM food_plan WHERE id = ?", plan.getString("id")));
        // The food plan's own sync point moves, not only the overall SYNC one.
        assertEquals(true, support.syncTimestamp(ClubType.FOOD_PLAN) > 0);
    }

    @Test
    public void theSyncSendsAStoredPaymentAndFetchesTheClubsActivityDefinitions() throws Exception {
        support.signUp();
        // A payment is left in the coach membership preference before the sync. The sync must post
        // it to the iab_payment endpoint and then remove the preference.
        new IabPaymentDataMapper().insert(new IabPaymentData("coach.coach_membership_payment_data", "{\"orderId\":\"GPA.1\"}"));
        // The club_id of 5 must be kept on the stored definition, as the check on activitydef
        // below shows.
        support.server.add("activity/definition/club", new JSONObject().put("act_id", 88).put("name", "Club circuit")
                .put("url_id", "club_circuit").put("type", 1).put("difficulty", 2).put("met", 8).put("search", "club circuit").put("club_id", 5));

        // Starts the service the way the screens do and blocks until the SYNC timestamp passes its
        // value from before the start.
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        // The first record the server received under iab_payment carries the stored order id.
        assertEquals("GPA.1", support.server.items("iab_payment").get(0).getString("orderId"));
        assertNull(BaseApplication.AppContext.preferences.getString("coach.coach_membership_payment_data", null));
        assertEquals("Club circuit 5", text("SELECT name || ' ' || club_id FROM activitydef WHERE actdefid = ?", "88"));
        assertEquals(true, support.syncTimestamp(ClubType.ACTIVITY_DEFINITION_CLUB) > 0);
    }

    @Test
    public void aLogoutAfterAFullSyncEmptiesTheUsersTables() throws Exception {
        support.signUp();
        support.server.add("achievement", new JSONObject().put("ach_id", 4).put("name", "First steps").put("progress", 50));
        support.server.add("bodymetrics", new JSONObject().put("type", "weight").put("value", 81.5).put("unit", "kg").put("timestamp", 1_700_000_000L));
        // A full sync first, so the achievement and body metric tables hold rows before the
        // logout.
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        assertEquals("4", text("SELECT ach_id FROM achievement_instance WHERE progress = ?", "50"));
        // Whichever argument the observable hands back lands here. The wait below ends on the
        // first non-null value.
        AtomicReference<Object> done = new AtomicReference<>();

        // The same setter is passed for both arguments, so done receives whatever comes back,
        // success or error.
        ComponentProvider.getComponent(support.app).sessionHandler().getAuthObservable().k(done::set, done::set);
        SyncTestSupport.waitFor(() -> done.get() != null);
        // kotlin.Unit rather than a Throwable shows the logout completed without error.
        assertEquals(kotlin.Unit.INSTANCE, done.get());
        assertEquals("0", text("SELECT COUNT(*) FROM achievement_definition WHERE ach_id = ?", "4"));
        // Every table except SQLite's own bookkeeping tables must be empty after logout. Adding a
        // table to the schema brings it into this check automatically.
        try (Cursor tables = ComponentProvider.getComponent(support.app).database().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null)) {
            while (tables.moveToNext()) {
                // The table name is the assertion message, so a failure names the table still
                // holding rows. The WHERE clause is true for every row, and the bound "1" is there
                // only because text binds exactly one argument.
                assertEquals(tables.getString(0), "0", text("SELECT COUNT(*) FROM " + tables.getString(0) + " WHERE ? IS NOT NULL", "1"));
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when the query gives no row. The cursor
     * is closed by try-with-resources.
     */
    private String text(String sql, String arg) {
        try (Cursor cursor = ComponentProvider.getComponent(support.app).database().rawQuery(sql, new String[] {arg})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
