package app.club;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import app.home.HomeActivity;
import app.navigation.ChsNavigator;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.EventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event of the club's schedule: opened from the schedule page, booked on the server; a full event refuses, a failed load retries. */
@RunWith(RobolectricTestRunner.class)
public class EventBookingTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAsAClubMember() throws Exception {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putLong("primary_club.club_id", 7L).putString("profile.clubs", "3|7").commit();
        // Blocks until sign-up finishes, so every test starts signed in.
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anEventFromTheScheduleIsBookedAndShowsBooked() throws Exception {
        storeEvent(3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new ChsNavigator(home).open("schedule?id=12");
        // Opening the "schedule" route only starts an activity, so the test takes that started
        // intent and builds the schedule screen from it by hand.
        ScheduleWebviewActivity schedule = Robolectric.buildActivity(ScheduleWebviewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((ViewGroup) schedule.findViewById(R.id.content)).getChildAt(0);
        // True means the page's client takes the event link itself instead of loading it, and the
        // next started activity is the event detail.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "http://" + server.address() + "/schedule/12/event/ev-1"));
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();

        // The join button appears only after the event has loaded. Returning null keeps waitFor
        // polling.
        waitFor(() -> event.findViewById(R.id.event_join).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Spinning", event.getTitle().toString());
        // The seeded event has 3 participants out of a maximum of 10.
        assertEquals("3 of 10 spots taken", text(event, R.id.event_spots));
        event.findViewById(R.id.event_join).performClick();

        waitFor(() -> text(event, R.id.event_booking).equals("Booked") ? true : null);
        assertEquals("Status: booked", text(event, R.id.event_status));
        assertEquals(View.GONE, event.findViewById(R.id.event_join).getVisibility());
        // The booking the server stored carries the guid of the event that was joined.
        assertEquals("ev-1", server.items("booking").get(0).getString("event_guid"));
    }

    @Test
    public void aFullEventRefusesTheJoinAndShowsTheError() throws Exception {
        // With 10 participants and a maximum of 10, the event is full.
        storeEvent(10);
        EventDetailActivity event = open();
        waitFor(() -> event.findViewById(R.id.event_join).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Status: full", text(event, R.id.event_status));
        event.findViewById(R.id.event_join).performClick();

        waitFor(() -> event.findViewById(R.id.event_error).getVisibility() == View.VISIBLE ? true : null);
        assertEquals("That did not work. Please try again.", text(event, R.id.event_error));
        // No booking reaches the server's store after a refused join.
        assertTrue(server.items("booking").isEmpty());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsTheEvent() throws Exception {
        storeEvent(3);
        // Only the next request to the event's path answers 500, so the first load fails and the
        // retry gets the event.
        server.failNext("club/7/event/ev-1", 500);
        EventDetailActivity event = open();
        waitFor(() -> event.findViewById(R.id.event_error).getVisibility() == View.VISIBLE ? true : null);

        event.findViewById(R.id.event_error).performClick();
        waitFor(() -> event.findViewById(R.id.event_join).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, event.findViewById(R.id.event_error).getVisibility());
        assertEquals("Studio 1", text(event, R.id.event_location));
    }

    @Test
    public void aNonMemberOfTheClubGetsNoJoinButton() throws Exception {
        // Club 7 is dropped from the member's clubs before the screen opens.
        BaseApplication.AppContext.preferences.edit().putString("profile.clubs", "3").commit();
        storeEvent(3);
        EventDetailActivity event = open();
        // The join button never shows here, so the booking view serves as the sign that loading
        // has finished.
        waitFor(() -> event.findViewById(R.id.event_booking).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, event.findViewById(R.id.event_join).getVisibility());
    }

    private void storeEvent(int participants) throws Exception {
        // The start is one hour from now in epoch seconds, and the end is 2700 s (45 minutes)
        // later, so the event always lies in the future.
        long start = System.currentTimeMillis() / 1000 + 3600;
        server.add("club/7/event", new JSONObject().put("guid", "ev-1").put("name", "Spinning").put("location", "Studio 1")
                .put("start", start).put("end", start + 2700).put("max_participants", 10).put("participant_count", participants));
    }

    private EventDetailActivity open() {
        // Opens the detail screen directly for club 7 and event "ev-1", skipping the schedule.
        return Robolectric.buildActivity(EventDetailActivity.class, EventDetailActivity.createIntent(app, 7L, "ev-1")).setup().get();
    }

    private static String text(EventDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until value gives something: the requests run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // Allows 200 rounds of 25 ms, about 5 s of sleep. Idling the main looper each round
        // delivers results posted from worker threads before the check is made.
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
