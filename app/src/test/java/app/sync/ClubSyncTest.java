/*
 * Drives the club step of the sync against the fake server held by SyncTestSupport. Each test
 * signs up, puts club data on the server under the user's club path, runs a sync and then checks
 * database rows, stored preferences, sync timestamps or the screens built from them. A fresh
 * SyncTestSupport is made before every test and its server is stopped after, so no server data
 * carries over between tests. addClub and tile build the server JSON, text reads one value with
 * SQL, and waitForTexts polls the home's tile list until enough tiles are laid out.
 */
package app.sync;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.coachclients.data.CoachClientQuery;
import app.coach.clients.presenter.CoachClientListPresenter;
import app.coach.clients.unsubscribe.CoachClientUnsubscribeInteractor;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import app.ui.access.AccessActivity;
import app.workouts.list.WorkoutsActivity;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The club step of the sync: one row per club, the primary club's tiles (shown on the open home), banners, features and settings, and the USER and CLUB sync points. */
@RunWith(RobolectricTestRunner.class)
public class ClubSyncTest {
    /**
     * Replaced before each test, so server items, failures and sync timestamps from one test are
     * not seen by the next.
     */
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
    public void aSignUpBringsTheClubsTilesBannerAndHabitsToTheOpenHomeAndASecondSyncKeepsTheRows() throws Exception {
        // Signs up through the real access screen rather than support.signUp(), so the service
        // start waited for below is the one that sign-up itself queues.
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((InputTypedEditText) access.findViewById(R.id.email)).getEditText().setText(SyncTestSupport.EMAIL);
        ((InputTypedEditText) access.findViewById(R.id.password)).getEditText().setText(SyncTestSupport.PASSWORD);
        // Lets main-looper work posted with a delay after the typing run before the button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        access.findViewById(R.id.sign_up_button).performClick();
        // Waits until sign-up has queued a service; the user must exist on the server before
        // addClub can look up its user_id.
        SyncTestSupport.waitFor(() -> shadowOf(support.app).peekNextStartedService() != null);
        // The path prefix for this club's data, for example club/5/ when the server gives id 5.
        String club = "club/" + addClub(new JSONObject().put("custom_home_screen_enabled", true)) + "/";
        // Tiles are added out of order, with one of them hidden. Sorted by home_screen_order,
        // Workouts (1) comes before Settings (2), and Pro (3) stays off the home because
        // home_screen_visible is false, though its row is still stored.
        support.server.add(club + "navigation_item", tile("Settings", "settings", 2, true));
        support.server.add(club + "navigation_item", tile("Workouts", "workouts", 1, true));
        support.server.add(club + "navigation_item", tile("Pro", "pro", 3, false));
        support.server.add(club + "banner", new JSONObject().put("title", "Summer offer").put("deleted", false));
        // Enabling habits is what later makes the habits week overview appear on the my plan tab.
        support.server.add(club + "feature", new JSONObject().put("name", "habits").put("enabled", true));
        support.server.add(club + "feature", new JSONObject().put("name", "platform_content").put("enabled", true));

        // The home is already open when the sync runs, so the synced tiles must reach a screen
        // that is showing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        support.runStartedSync();
        SyncTestSupport.waitFor(() -> support.syncTimestamp(ClubType.SYNC) > 0);
        RecyclerView tiles = home.findViewById(R.id.chs_tiles);
        // Visible tiles in home_screen_order come first and the banner last, giving three children
        // in all.
        assertEquals("[Workouts, Settings, Summer offer]", waitForTexts(tiles, 3).toString());
        // The first tile is Workouts, whose app_link is workouts, and tapping it must open
        // WorkoutsActivity.
        tiles.getChildAt(0).performClick();
        assertEquals(WorkoutsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedService removes each queued start as it reads it, so this loop empties the
        // queue before the next sync.
        while (shadowOf(support.app).getNextStartedService() != null) {
            // the home's own syncs
        }
        // A second sync over unchanged server data; the counts below show whether its rows
        // replaced the old ones or were added to them.
        support.sync(SyncService.SyncType.SETTINGS_SYNC);
        // Expects 3 tiles (the hidden Pro tile included), 1 banner and 2 features. Doubled counts
        // would mean the second sync inserted the rows again.
        assertEquals("3 1 2", text("SELECT (SELECT COUNT(*) FROM navigation_item) || ' ' || (SELECT COUNT(*) FROM banner)"
                + " || ' ' || (SELECT COUNT(*) FROM club_feature)"));
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.my_plan);
        SyncTestSupport.waitFor(() -> home.findViewById(R.id.habits_week_overview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theClubsFieldsSetTheCoachClientLimitAndTheUserAndClubSyncPointsMoveOn() throws Exception {
        support.signUp();
        // A freemium club capped at 2 clients; the superclub_id of 9 and the opacity of 0.5 come
        // back through the preferences below.
        addClub(new JSONObject().put("superclub_id", 9).put("is_freemium_coaching", true)
                .put("coach_app_membership_max_clients", 2).put("background_overlay_opacity", 0.5));

        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);

        CoachClientListPresenter presenter = new CoachClientListPresenter(new CoachClientQuery(),
                new CoachClientUnsubscribeInteractor(), new SyncBus(), new Navigator(Robolectric.buildActivity(Activity.class).get()));
        // With 2 clients and a coach_app_membership_max_clients of 2, the limit already counts as
        // reached: reaching the maximum is enough, it need not be exceeded.
        presenter.setClientCount(2);
        assertTrue(presenter.isFreemium() && presenter.isLimitReached());
        SharedPreferences settings = BaseApplication.AppContext.preferences;
        // Club fields are kept under the primary_club. prefix: the name North Gym from addClub,
        // superclub_id as a long and the opacity as a float.
        assertEquals("North Gym 9 0.5", settings.getString("primary_club.name", "") + " " + settings.getLong("primary_club.superclub_id", 0)
                + " " + settings.getFloat("primary_club.background_overlay_opacity", 0));
        // A single after-authentication sync must move both the USER and the CLUB sync points.
        assertTrue(support.syncTimestamp(ClubType.USER) > 0 && support.syncTimestamp(ClubType.CLUB) > 0);
    }

    @Test
    public void aSecondSyncKeepsOneRowPerClubAndTheMePageShowsTheNewName() throws Exception {
        support.signUp();
        // Kept so the same object can be changed after the first sync.
        JSONObject club = new JSONObject();
        addClub(club);
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        // addClub always writes the name North Gym, so the rename has to come after it. The second
        // sync must then update the existing club row rather than add one.
        club.put("name", "South Gym");
        support.sync(SyncService.SyncType.SETTINGS_SYNC);

        assertEquals("1", text("SELECT COUNT(*) FROM club"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_me);
        TextView name = home.findViewById(R.id.club_name);
        // The club name is filled in after the tab opens, so the test waits for text before
        // comparing.
        SyncTestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals("South Gym", name.getText().toString());
    }

    @Test
    public void aFailedTileFetchKeepsTheStoredTilesAndTheClubSyncPoint() throws Exception {
        support.signUp();
        String club = "club/" + addClub(new JSONObject()) + "/";
        support.server.add(club + "navigation_item", tile("Settings", "settings", 1, true));
        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
        // The CLUB sync point after a good sync; a failed sync must leave it exactly as it is.
        long synced = support.syncTimestamp(ClubType.CLUB);

        support.server.add(club + "navigation_item", tile("Workouts", "workouts", 2, true));
        // The next request to the tile path answers 500, so the newly added Workouts tile is never
        // fetched.
        support.server.failNext(club + "navigation_item", 500);
        support.sync(SyncService.SyncType.SETTINGS_SYNC);

        // Only the first tile's row remains: the failed fetch neither added Workouts nor cleared
        // the Settings tile stored earlier.
        assertEquals("Settings", text("SELECT group_concat(home_screen_label) FROM navigation_item"));
        assertEquals(synced, support.syncTimestamp(ClubType.CLUB));
    }

    /** Gives the signed-up user a club with these fields on the server; gives its id. */
    private long addClub(JSONObject fields) throws JSONException {
        // Reads the user's id from the fake server's record for EMAIL, so this works only after
        // sign-up.
        int userId = support.server.user(SyncTestSupport.EMAIL).getInt("user_id");
        // put changes the caller's object and overwrites any name or domain already in it; the
        // returned id is read from the server's answer.
        return support.server.add("user/" + userId + "/clubs", fields.put("name", "North Gym").put("domain", "north")).getLong("id");
    }

    /**
     * Every tile is hidden from the menu, not pro-only and not deleted, so between tiles only the
     * label, the link, the order and the home visibility vary.
     */
    private static JSONObject tile(String label, String link, int order, boolean visible) throws JSONException {
        return new JSONObject().put("home_screen_label", label).put("app_link", link).put("home_screen_order", order)
                .put("home_screen_visible", visible).put("menu_item_visible", false).put("pro_only", 0).put("deleted", false);
    }

    /**
     * Gives the first column of the first row as a string, or null when the query returns no rows;
     * try-with-resources closes the cursor.
     */
    private String text(String sql) {
        try (Cursor cursor = ComponentProvider.getComponent(support.app).database().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static List<String> waitForTexts(RecyclerView tiles, int count) {
        List<String> texts = new ArrayList<>();
        SyncTestSupport.waitFor(() -> {
            // A measure pass and a layout pass at 1080 by 1920 are forced on each poll, because a
            // RecyclerView only creates its child views during layout.
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1080, 1920);
            // Cleared on each poll so that the list holds only the texts from the latest layout
            // pass.
            texts.clear();
            for (int i = 0; i < tiles.getChildCount(); i++) {
                // Each tile view is cast to TextView, so a tile layout with any other root view
                // would fail here.
                texts.add(((TextView) tiles.getChildAt(i)).getText().toString());
            }
            return texts.size() >= count;
        });
        return texts;
    }
}
