/*
 * Signs a user up against a freshly started StandInServer, stores navigation tiles and a banner
 * for club 7, and opens HomeActivity to read the club home tiles. Tiles show only when
 * primary_club.custom_home_screen_enabled is set, and the banners follow them; without the flag
 * only the banners show. ChsNavigator turns a link string into a started screen, which the tests
 * catch through the home activity's shadow and sometimes build in turn. Rows are bound off the
 * main thread, so waitForTexts lays the recycler view out by hand and polls until enough rows
 * appear.
 */
package app.club;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.navigation.ChsNavigator;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The club home page: tiles from navigation_item with the custom home screen, banners alone without; the schedule tile. */
@RunWith(RobolectricTestRunner.class)
public class ClubHomeTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAndStoreTheClubsItems() throws IOException {
        server = StandInServer.start();
        // Club 7 becomes the primary club, the club id that the tiles and the banner below carry.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putLong("primary_club.club_id", 7L).commit();
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
        SQLiteDatabase db = ComponentProvider.getComponent(app).database();
        // Settings is visible on the home screen, while Hidden, with visible 0, is expected to
        // stay off.
        db.insert("navigation_item", null, tile(1, "Settings", "settings", 1));
        db.insert("navigation_item", null, tile(2, "Hidden", "pro", 0));
        // A banner for club 7 that is not deleted; it is expected after the tiles, or alone when
        // the custom home is off.
        ContentValues banner = new ContentValues();
        banner.put("id", 1);
        banner.put("title", "Summer offer");
        banner.put("club_id", "7");
        banner.put("deleted", "0");
        db.insert("banner", null, banner);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCustomHomeShowsTheVisibleTilesThenBannersAndATileOpensItsScreen() {
        // The flag is set inside the tests that need it, so the tests without it keep the
        // banner-only page.
        BaseApplication.AppContext.preferences.edit().putBoolean("primary_club.custom_home_screen_enabled", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.chs_tiles);
        List<String> texts = waitForTexts(tiles, 2);
        // Hidden is missing, so only tiles with home_screen_visible 1 count.
        assertEquals("[Settings, Summer offer]", texts.toString());

        // The first child is the Settings tile, whose settings link is expected to open
        // SettingsActivity.
        tiles.getChildAt(0).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeUserGetsTheNonProTilesAndKeepsTheProScreenAProUserTheReverse() {
        SQLiteDatabase db = ComponentProvider.getComponent(app).database();
        // pro_only 1 and 2 sit beside the default 0: a free user is expected to get Go pro (2) but
        // not Members (1), and a pro user the reverse.
        ContentValues members = tile(3, "Members", "settings", 1);
        members.put("pro_only", 1);
        db.insert("navigation_item", null, members);
        ContentValues upgrade = tile(4, "Go pro", "pro", 1);
        upgrade.put("pro_only", 2);
        db.insert("navigation_item", null, upgrade);
        BaseApplication.AppContext.preferences.edit().putBoolean("primary_club.custom_home_screen_enabled", true).commit();
        new UserProfile().setName("Ann", "Lee"); // a profile change not yet synced, as the onboarding makes
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.chs_tiles);
        assertEquals("[Settings, Go pro, Summer offer]", waitForTexts(tiles, 3).toString());
        tiles.getChildAt(1).performClick();
        // For a free user the pro screen stays open.
        assertEquals(false, openedPro(home).isFinishing());

        // profile.is_pro makes the user pro, and a new HomeActivity is built so the tiles are read
        // again.
        BaseApplication.AppContext.preferences.edit().putBoolean("profile.is_pro", true).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("[Settings, Members, Summer offer]", waitForTexts(home.findViewById(R.id.chs_tiles), 3).toString());
        // The pro route is opened directly because a pro user has no Go pro tile; the pro screen
        // is then expected to finish itself.
        new ChsNavigator(home).open("pro");
        assertEquals(true, openedPro(home).isFinishing());
    }

    private static ProFeaturesActivity openedPro(HomeActivity home) {
        // Builds the screen from the last intent home started, so it has to follow a navigation
        // call.
        return Robolectric.buildActivity(ProFeaturesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withoutTheCustomHomeOnlyTheBannersShow() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("[Summer offer]", waitForTexts(home.findViewById(R.id.chs_tiles), 1).toString());
    }

    @Test
    public void aScheduleTileOpensTheScheduleAtThisWeek() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The id 12 from the link is expected in the schedule path.
        new ChsNavigator(home).open("schedule?id=12");
        Intent intent = shadowOf(home).getNextStartedActivity();
        ScheduleWebviewActivity schedule = Robolectric.buildActivity(ScheduleWebviewActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) schedule.findViewById(R.id.content)).getChildAt(0);
        String week = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The expected address uses http and the server's address, then the schedule id, the
        // week's date and header and footer flags set to 1.
        assertEquals("http://" + server.address() + "/schedule/12/week/" + week
                + "?show_header=1&show_footer=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void tileRoutesOpenTheProgressWorkoutsAndCheckinScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // Each route starts one activity, which is taken off the queue at once, so the order
        // matches the routes.
        for (String route : new String[] {"progress", "workouts", "qr_checkin"}) {
            new ChsNavigator(home).open(route);
            // getShortClassName drops the package only for classes inside it, so these screens
            // appear with full names.
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals("[velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity,"
                + " app.workouts.list.WorkoutsActivity,"
                + " velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity]",
                opened.toString());
    }

    /**
     * One navigation_item row for club 7, hidden from the menu, not pro-only and not deleted;
     * home_screen_order equals the id, so tiles are expected in id order.
     */
    private static ContentValues tile(long id, String label, String link, int visible) {
        ContentValues values = new ContentValues();
        values.put("navigation_item_id", id);
        values.put("club_id", 7);
        values.put("menu_item_visible", 0);
        values.put("home_screen_visible", visible);
        values.put("home_screen_label", label);
        values.put("home_screen_order", id);
        values.put("pro_only", 0);
        values.put("app_link", link);
        values.put("deleted", 0);
        return values;
    }

    private static List<String> waitForTexts(RecyclerView tiles, int count) {
        return waitFor(() -> {
            // Without a measure and layout pass the recycler view has no children to count.
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1080, 1920);
            // Fewer children than expected maps to null, so waitFor keeps polling.
            if (tiles.getChildCount() < count) {
                return null;
            }
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < tiles.getChildCount(); i++) {
                // Each tile and banner row is expected to be a TextView itself.
                texts.add(((TextView) tiles.getChildAt(i)).getText().toString());
            }
            return texts;
        });
    }

    /** Runs the main looper until value gives something: the queries run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // 200 rounds of 25 ms, about 5 s, before the wait times out.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
