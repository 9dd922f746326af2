/*
 * Checks the login screen against a StandInServer. It covers launcher resolution, email length
 * validation, the network error dialog, the server error dialog, and where login and sign-up lead.
 * Each test starts a new server and points the app at it through dev.test_server_id. start builds
 * AccessActivity and enterAndTap types the email and password and clicks a button. waitFor polls
 * because the repository answers on another thread. shownTexts collects only visible, non-field
 * texts, so errors are checked as a user would see them.
 */
package app.ui.access;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.R;
import app.data.user.UserRepository;
import app.fitness.onboarding.FitnessOnboardingActivity;
import app.home.HomeActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessActivityTest {
    private static final String EMAIL = "ann@example.org";
    private static final String PASSWORD = "secret-1";

    private StandInServer server;

    @Before
    public void pointTheAppAtTheStandInServer() throws IOException {
        // Started before each test. The address is written with commit, so it is in place before
        // the activity is built.
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLauncherShowsTheAccessScreen() {
        // Limiting the query to the app's own package leaves only its launcher activities, and the
        // first of them must be AccessActivity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AccessActivity activity = start();
        List<ResolveInfo> launchers = activity.getPackageManager().queryIntentActivities(main.setPackage(activity.getPackageName()), 0);

        assertEquals(AccessActivity.class.getName(), launchers.get(0).activityInfo.name);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccessFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email).getVisibility());
    }

    @Test
    public void aTooShortEmailShowsTheMinimumOnTheEmailField() {
        AccessActivity activity = start();

        // The email has five characters, one under the six required, and the password is valid, so
        // only the email field shows an error.
        enterAndTap(activity, "a@b.c", PASSWORD, R.id.sign_up_button);

        assertEquals(List.of(activity.getString(R.string.validate_minimum_required, 6)), shownTexts(activity.findViewById(R.id.email)));
        assertEquals(List.of(), shownTexts(activity.findViewById(R.id.password)));
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() {
        // With the server stopped before the login, the request cannot connect, which must bring
        // up the network error dialog.
        server.stop();
        AccessActivity activity = start();

        enterAndTap(activity, EMAIL, PASSWORD, R.id.login_button);

        // getLatestDialog stays null until a dialog is shown, so waitFor returns the first dialog
        // shown.
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        assertTrue(dialog.isShowing());
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.signuplogin_error_network)));
    }

    @Test
    public void aSuccessfulLoginOpensTheHome() {
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        // The account exists and the auth observable has been taken once before the screen is
        // built, the same setup as the wrong-password test.
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        repository.getAuthObservable().toBlocking().value();
        AccessActivity activity = start();

        enterAndTap(activity, EMAIL, PASSWORD, R.id.login_button);

        Intent started = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // The access screen finishes itself once home is started.
        assertTrue(activity.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        assertNotNull(home.findViewById(R.id.bottom_navigation));
        assertNotNull(home.findViewById(R.id.pager));
    }

    @Test
    public void aSignUpOpensTheOnboarding() {
        AccessActivity activity = start();

        enterAndTap(activity, EMAIL, PASSWORD, R.id.sign_up_button);

        Intent started = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        // Sign-up leads to the onboarding, not home, and leaves the user logged in.
        assertEquals(FitnessOnboardingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(BaseApplication.AppContext.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() {
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        repository.signUp(EMAIL, PASSWORD).toBlocking().value();
        repository.getAuthObservable().toBlocking().value();
        AccessActivity activity = start();

        enterAndTap(activity, EMAIL, "wrong-password", R.id.login_button);

        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        // The server's member-not-found message is shown, and no other screen is started.
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.api_response_member_not_found)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static AccessActivity start() {
        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class).setup().get();
        // Idling lets the work posted during setup run, so the fields and buttons exist before a
        // test uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void enterAndTap(AccessActivity activity, String email, String password, int buttonId) {
        ((InputTypedEditText) activity.findViewById(R.id.email)).getEditText().setText(email);
        ((InputTypedEditText) activity.findViewById(R.id.password)).getEditText().setText(password);
        // The buttons ignore clicks within their click guard's first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(buttonId).performClick();
        // Idling after the click lets the callbacks it posted run before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives something: the repository answers on another thread. */
    private static <T> T waitFor(Supplier<T> value) {
        // 200 rounds with a 25 ms sleep make the 5 s limit. A null from value means not ready yet.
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
        throw new AssertionError("nothing after 5 s");
    }

    /** The texts of the visible text views under view, leaving out what is typed in fields. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, so none of its children are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // EditText is excluded so typed input is never taken for a message, and empty texts are
        // skipped.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in order, so texts come back in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
