/*
 * Runs coach registration end to end under Robolectric against a StandInServer. signIn points the
 * app at the server, signs a user up, and opens CoachRegistrationActivity through Navigator. Tests
 * then fill the basic info with fillIn, answer the survey by clicking its buttons, and read what
 * was sent from the server's coach_profiles list. The last test covers the other entry:
 * CoachHomeActivity redirecting a user the server holds no profile for. The order in signIn
 * matters because the server address must be stored before signUp so the sign-up goes to that
 * server.
 */
package app.coach;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.Supplier;

import app.coach.home.CoachHomeActivity;
import app.data.user.UserRepository;
import platform.app.common.BaseApplication;
import registration.coach.view.CoachRegistrationActivity;
import standin.StandInServer;
import velrato.android.common.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new coach registers: basic info (names, phone, gender), then the survey; Register sends the profile. */
@RunWith(RobolectricTestRunner.class)
public class CoachRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server and screen are made in signIn and released in stop, one per test.
     */
    private StandInServer server;
    private ActivityController<CoachRegistrationActivity> controller;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        // The address is written before signUp so the sign-up and the later profile request use
        // this server.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // toBlocking().value() waits for the sign-up, so a signed-in user exists before the screen
        // opens.
        new UserRepository(app).signUp("coach@example.org", "secret-1").toBlocking().value();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(caller).openCoachRegistration();
        // The screen is built from the Intent Navigator started, so it gets the extras the app
        // really passes.
        controller = Robolectric.buildActivity(CoachRegistrationActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    @After
    public void stop() {
        controller.destroy();
        server.stop();
    }

    /**
     * Fills the basic-info step with a fixed last name and business name, then presses Next. It
     * drains the looper so validation and any step change have run before the caller checks the
     * screen.
     */
    private void fillIn(String firstName, String phone) {
        CoachRegistrationActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.first_name)).setText(firstName);
        ((EditText) screen.findViewById(R.id.last_name)).setText("Stone");
        ((EditText) screen.findViewById(R.id.business_name)).setText("Fit Co");
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        screen.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCompleteRegistrationSendsTheCoachProfileAndCloses() throws Exception {
        CoachRegistrationActivity screen = controller.get();
        // Gender belongs to the basic-info step, so it is picked before fillIn presses Next.
        screen.findViewById(R.id.female_icon_active).performClick();
        fillIn("Ann", "+31 20 123 4567");
        screen.findViewById(R.id.client_size_4_till_10_button).performClick();
        screen.findViewById(R.id.physical_location_no_button).performClick();
        screen.findViewById(R.id.nutrition_coaching_button).performClick();
        screen.findViewById(R.id.register_button).performClick();

        // Sending happens after the click and may take a while, so the test waits for the screen
        // to finish before reading the server.
        waitFor(screen::isFinishing);
        List<JSONObject> profiles = server.items("coach_profiles");
        assertEquals(1, profiles.size());
        JSONObject profile = profiles.get(0);
        assertEquals("Ann", profile.getString("firstname"));
        assertEquals("female", profile.getString("gender"));
        // The survey buttons map to these values: the 4-to-10 button to clients_4_till_10, the no
        // button to false, and nutrition coaching to the first goal.
        assertEquals("clients_4_till_10", profile.getString("clients"));
        assertFalse(profile.getBoolean("physical_location"));
        assertEquals("nutrition_coaching", profile.getJSONArray("goals").getString(0));
    }

    @Test
    public void aShortNameOrABadPhoneKeepsTheBasicInfoWithErrors() {
        // A one-letter first name and a two-digit phone both fail validation, while the last name
        // Stone passes. Because Next didn't advance, the survey's Register button isn't in the
        // view tree and findViewById returns null.
        fillIn("A", "12");
        CoachRegistrationActivity screen = controller.get();
        assertNotNull(((EditText) screen.findViewById(R.id.first_name)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.phone)).getError());
        assertNull(((EditText) screen.findViewById(R.id.last_name)).getError());
        assertNull(screen.findViewById(R.id.register_button));
    }

    @Test
    public void registerNeedsEveryAnswerOfTheSurvey() {
        fillIn("Ann", "0612345678");
        CoachRegistrationActivity screen = controller.get();
        // A client size and a location answer alone don't enable Register.
        assertFalse(screen.findViewById(R.id.register_button).isEnabled());
        screen.findViewById(R.id.client_size_0_till_3_button).performClick();
        screen.findViewById(R.id.physical_location_yes_button).performClick();
        assertFalse(screen.findViewById(R.id.register_button).isEnabled());

        // Register needs a goal as well. A first tap on scheduling selects it and a second tap
        // deselects it, which disables Register again.
        screen.findViewById(R.id.scheduling_button).performClick();
        assertTrue(screen.findViewById(R.id.register_button).isEnabled());
        screen.findViewById(R.id.scheduling_button).performClick();
        assertFalse(screen.findViewById(R.id.register_button).isEnabled());
        // Register was never clicked, so nothing reached the server.
        assertTrue(server.items("coach_profiles").isEmpty());
    }

    @Test
    public void theCoachHomeSendsACoachWithoutAProfileToRegistration() throws Exception {
        // The only profile on the server belongs to user 999 and not to the signed-in coach, so
        // the home screen finds no profile for this user.
        server.add("coach_profiles", new JSONObject().put("user_id", 999));
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();

        // peek leaves the Intent in place for the get call on the next line.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CoachRegistrationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls for up to 10 s, 400 rounds of draining the main looper and then sleeping 25 ms, and
     * fails if the condition never holds.
     */
    private static void waitFor(Supplier<Boolean> condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done after 10 s");
    }
}
