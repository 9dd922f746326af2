/*
 * Robolectric tests of the Me tab in HomeActivity, covering the club card and the connections
 * list. Before each test a local server is started and its address stored, a user is signed up
 * against it, and primary club id 5 is saved; afterwards the fit client is signed out and the
 * server stopped. openMe selects the Me tab and idles the looper. waitFor then polls until a view
 * reaches the expected state, because loads run on other threads. The club test adds the club row
 * partway through and pauses and resumes the activity so the card loads again.
 */
package app.settings;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Calendar;
import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.di.ComponentProvider;
import app.home.HomeActivity;
import fit.interactor.GoogleFitClient;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me page's club card and connections list. */
@RunWith(RobolectricTestRunner.class)
public class MePageCardsTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws IOException {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // Sign-up blocks until done, so the account exists before any activity is built.
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
        // Club id 5 is stored with no matching club row yet, which is why the card first reports
        // no club.
        BaseApplication.AppContext.preferences.edit().putLong("primary_club.club_id", 5).commit();
    }

    @After
    public void stopServer() {
        new GoogleFitClient().signOut();
        server.stop();
    }

    @Test
    public void theClubCardSaysNoClubUntilTheClubIsStoredThenShowsTodaysHours() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = openMe(controller);
        TextView message = home.findViewById(R.id.club_message);
        // The lambda returns null rather than false, because this waitFor only stops on a non-null
        // value.
        waitFor(() -> message.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(home.getString(R.string.me_no_club), message.getText().toString());

        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 through Saturday as 7, and this turns it into Monday 1
        // through Sunday 7; for example, Wednesday 4 becomes 3 and Sunday 1 becomes 7.
        int today = calendarDay == Calendar.SUNDAY ? 7 : calendarDay - 1;
        ContentValues club = new ContentValues();
        club.put("id", 5);
        club.put("name", "Riverside Gym");
        club.put("domain", "riverside");
        // Two entries are stored: today at 07:00–22:00 and the next day at 09:00–17:00. The modulo
        // wraps Sunday 7 to Monday 1, and the second entry proves only today's hours are shown.
        club.put("hours", "[{\"day\":" + today + ",\"start\":\"07:00\",\"end\":\"22:00\"},"
                + "{\"day\":" + (today % 7 + 1) + ",\"start\":\"09:00\",\"end\":\"17:00\"}]");
        ComponentProvider.getComponent(app).database().insert("club", null, club);
        // Pausing and resuming makes the page load again and pick up the new row.
        controller.pause().resume();

        TextView name = home.findViewById(R.id.club_name);
        waitFor(() -> name.getText().length() > 0 ? true : null);
        assertEquals("Riverside Gym", name.getText().toString());
        assertEquals("07:00 - 22:00", ((TextView) home.findViewById(R.id.club_opening_hours)).getText().toString());
        // Once the club is known, the no-club message is hidden again.
        assertEquals(View.GONE, message.getVisibility());
    }

    @Test
    public void theConnectionsListShowsLinkedFitAndLeadsOnFromEachRow() {
        // Fit is signed in and enabled on the activity before setup, so the first load of the list
        // already shows it.
        new GoogleFitClient().signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        ComponentProvider.get(controller.get()).googleFit().enable();
        HomeActivity home = openMe(controller.setup());
        RecyclerView list = home.findViewById(R.id.connections_list);
        // Two rows are expected: the fit connection and the row for adding another connection.
        waitFor(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        // Robolectric does not lay the list out by itself, and without measure and layout
        // getChildAt would return no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        View fit = list.getChildAt(0);
        assertEquals(home.getString(R.string.google_fit_name), ((TextView) fit.findViewById(R.id.connection_name)).getText().toString());
        fit.performClick();
        list.getChildAt(1).performClick();
        // Where a click leads is read from what the Navigator tag logged, accepting either
        // spelling of the fit target.
        String log = ShadowLog.getLogsForTag("Navigator").toString();
        assertTrue(log, log.contains("GOOGLE_FIT") || log.contains("google_fit"));
        assertTrue(log, log.contains("add-connection"));
    }

    /**
     * Selects the Me tab and idles the looper so the fragment transaction has finished before the
     * caller looks up views.
     */
    private static HomeActivity openMe(ActivityController<HomeActivity> controller) {
        HomeActivity home = controller.get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_me);
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives something: the loads run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            idle();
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
        throw new AssertionError("nothing after 5 s");
    }
}
