package app.coach;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import app.coach.client.SelectedClientActivity;
import app.coach.client.model.CoachClient;
import app.coach.home.CoachHomeActivity;
import app.data.user.UserRepository;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The client's screen shows the activation card until the coach activates the client through the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivateCoachClientCardTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        server = StandInServer.start();
        // Club 5 is what the server paths below use.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putLong("primary_club.club_id", 5).commit();
        new UserRepository(app).signUp("coach@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCardInvitesAndActivatesTheClientThenStaysHidden() {
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        // User id 2 and club 5 are the numbers that appear in the invitation and activation paths.
        new Navigator(home).openClient(new CoachClient(2, 0, 5, "Bob", "Jones"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        SelectedClientActivity client = Robolectric.buildActivity(SelectedClientActivity.class, opened).setup().get();
        View card = client.findViewById(R.id.activate_coach_client_card);
        TextView invite = card.findViewById(R.id.bottom_left_action_button_text);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Bob Jones is not activated yet", ((TextView) card.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Send invitation", invite.getText().toString());

        card.findViewById(R.id.bottom_left_action_button).performClick();
        // After a sent invitation the left button's text changes to "Resend invitation". Waiting
        // for that text confirms the request came back.
        waitFor(() -> "Resend invitation".equals(invite.getText().toString()) ? true : null);
        assertEquals(1, server.items("club/5/coach_client/2/invitation").size());

        card.findViewById(R.id.bottom_right_action_button).performClick();
        // Activation hides the card once the server has answered.
        waitFor(() -> card.getVisibility() == View.GONE ? true : null);
        assertEquals(1, server.items("club/5/coach_client/2/activation").size());

        // Built with no intent at all, the new screen still keeps the card hidden after the
        // activation.
        SelectedClientActivity again = Robolectric.buildActivity(SelectedClientActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.activate_coach_client_card).getVisibility());
    }

    /** Runs the main looper until value gives something: the requests run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // Allows 200 rounds of 25 ms, about 5 s of sleep, before giving up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
        throw new AssertionError("timed out");
    }
}
