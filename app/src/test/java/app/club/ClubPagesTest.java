/*
 * Signs up against a freshly started StandInServer, opens HomeActivity and follows ChsNavigator
 * links to the club detail, the credit history, web pages, a replaced-login page and feedback.
 * Each test first seeds the server or the database. open then builds whatever activity the link
 * started. The checks read that screen's views, its web view's last loaded URL, dialogs and toasts
 * through Robolectric shadows, or items the server received. Requests run off the main thread, so
 * waitFor idles the main looper and polls until a condition gives a non-null value.
 */
package app.club;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import app.navigation.ChsNavigator;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageView;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Club home tiles that open the club detail, the credit history and web pages. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {
    private StandInServer server;
    private HomeActivity home;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
        // Built once per test; open reads the next intent this home started.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theClubDetailTileShowsTheClubsContactHoursLocationAndServices() throws Exception {
        // The club returned by add is read for its club_id next.
        server.idField("club", "club_id");
        JSONObject club = server.add("club", new JSONObject().put("name", "North Gym").put("email", "desk@north.example")
                .put("opening_periods", new JSONArray().put(new JSONObject().put("day", 1).put("start", "07:00").put("end", "22:00")))
                .put("gps_location", new JSONObject().put("lat", "52.1").put("lng", "4.3")).put("formatted_address", "Main St 1")
                .put("services", new JSONArray().put(new JSONObject().put("icon", "gym.png").put("text", "Sauna"))));
        // That club becomes the primary club, the one the detail page is expected to show.
        BaseApplication.AppContext.preferences.edit().putLong("primary_club.club_id", club.getLong("club_id")).commit();

        TextView name = open("club_detail").findViewById(R.id.club_name);
        // The name fills in after the request, so it is polled; its parent also holds the other
        // text views.
        waitFor(() -> name.getText().length() > 0 ? name : null);
        View page = (View) name.getParent();
        // Opening day 1 from 07:00 to 22:00 is expected as "1: 07:00 - 22:00".
        assertEquals("North Gym|desk@north.example|1: 07:00 - 22:00|Main St 1|Sauna",
                name.getText() + "|" + text(page, R.id.club_contact) + "|" + text(page, R.id.club_hours) + "|"
                        + text(page, R.id.club_location) + "|" + text(page, R.id.club_services));
    }

    @Test
    public void theCreditHistoryListsChangesAndThePlusMinusButtonsChangeTheCredits() throws Exception {
        // Three entries: a +3 top-up leaving 5, a -1 booking leaving 1, and an unlimited one with
        // no change, expected to show as infinity.
        server.add("credit_history", new JSONObject().put("name", "Top-up").put("change", 3).put("remaining", 5).put("timestamp", 1700000000L));
        server.add("credit_history", new JSONObject().put("name", "Yoga").put("change", -1).put("remaining", 1).put("timestamp", 1700000000L));
        server.add("credit_history", new JSONObject().put("name", "Flat rate").put("unlimited", true).put("timestamp", 1700000000L));
        android.app.Activity screen = open("credit_history");
        RecyclerView list = screen.findViewById(R.id.credit_history_list);
        String rows = waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            if (list.getChildCount() < 3) {
                return null;
            }
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                texts.append(text(list.getChildAt(i), R.id.name)).append(' ').append(text(list.getChildAt(i), R.id.change)).append(';');
            }
            // The update text comes from the second row, Yoga with 1 left, and is cut from " on "
            // onward so the expected text holds no date.
            return texts + text(list.getChildAt(1), R.id.update_text).replaceAll(" on .*", "");
        });
        assertEquals("Top-up +3;Yoga -1;Flat rate \u221e;1 credit remaining", rows);

        // The change action shows the editor, and two increments and one decrement give a net +1.
        screen.findViewById(R.id.credit_change_action).performClick();
        screen.findViewById(R.id.credit_increment).performClick();
        screen.findViewById(R.id.credit_increment).performClick();
        screen.findViewById(R.id.credit_decrement).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.credit_change_editor).getVisibility());
        assertEquals("+1", text(screen.findViewById(android.R.id.content), R.id.credit_change));
    }

    @Test
    public void aWebTileLoadsThePortalPageMarkedInAppAndInvalidAddressesAreRefused() {
        // The tile's address is expected to load with in_app=1 appended.
        InAppWebViewImpl web = open("https://www.fitnessportal.example/plans").findViewById(R.id.in_app_web_view);
        assertEquals("https://www.fitnessportal.example/plans?in_app=1", shadowOf(web).getLastLoadedUrl());

        // A string that is not an address leaves the last loaded URL unchanged.
        web.loadUrl("not an address");
        assertEquals("https://www.fitnessportal.example/plans?in_app=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aRawReplacedLoginLinkLoadsItsPage() {
        // The url parameter of the replace_facebook_login link is what loads, with in_app=1 added.
        InAppWebViewImpl web = open("replace_facebook_login?url=https://www.fitnessportal.example/replace").findViewById(R.id.in_app_web_view);
        assertEquals("https://www.fitnessportal.example/replace?in_app=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void closingTheReplacedLoginDialogLogsOutAndClosesThePage() {
        android.app.Activity page = open("replace_facebook_login?url=https://www.fitnessportal.example/replace");
        ((WebPageView) page).setResultAndFinish();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        waitFor(() -> page.isFinishing() ? page : null);
        assertEquals(false, BaseApplication.AppContext.isLoggedIn());
    }

    @Test
    public void theFeedbackTileListsTheOptionsUnderThePrimaryClubsName() {
        // Club 4 becomes the primary club, and the screen title is polled until it shows that
        // club's name.
        ComponentProvider.getComponent(app).database().execSQL("INSERT INTO club (id, name, domain) VALUES (4, 'North Gym', 'north')");
        BaseApplication.AppContext.preferences.edit().putLong("primary_club.club_id", 4).commit();

        android.app.Activity screen = open("feedback");
        waitFor(() -> "North Gym".equals(String.valueOf(screen.getTitle())) ? screen : null);
        android.widget.ListView options = (android.widget.ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, options.getAdapter().getCount());
    }

    @Test
    public void aPickedFeedbackOptionIsSentAsTheReason() throws Exception {
        android.app.Activity screen = open("feedback");
        android.widget.ListView options = (android.widget.ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 is picked; the feedback item the server receives is expected to have reason
        // Idea and send_email 1.
        options.performItemClick(null, 2, 2);
        // Waits for any toast, which comes after the request.
        waitFor(() -> ShadowToast.getLatestToast());
        assertEquals("Your feedback was sent.|1|Idea", ShadowToast.getTextOfLatestToast() + "|"
                + server.items("feedback").get(0).getInt("send_email") + "|" + server.items("feedback").get(0).getString("reason"));
    }

    /**
     * Starts the link from home and builds the activity class named in the started intent,
     * whichever screen the link leads to; a class that cannot be loaded fails the test.
     */
    private android.app.Activity open(String link) {
        new ChsNavigator(home).open(link);
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A missing view gives a NullPointerException at getText, and a view that is not a TextView
     * gives a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until value gives something: the requests run on other threads. */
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
