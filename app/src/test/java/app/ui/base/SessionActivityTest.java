/*
 * Robolectric tests of how the home screen hands off to the access screen according to what is
 * stored for the session. With nothing stored, building HomeActivity must start AccessActivity in
 * a cleared task with an empty message and finish itself. With a stored user id and the stored
 * account-error flag, the same hand-off must carry the account-error text, and the user must be
 * logged out with the flag reset. The second test then builds AccessActivity from the captured
 * intent to see that message in a shown dialog. Both tests read the started intent from the home
 * activity's shadow.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Supplier;

import app.R;
import app.home.HomeActivity;
import app.ui.access.AccessActivity;
import platform.app.common.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionActivityTest {

    @Test
    public void aSignedOutUserIsSentFromTheHomeToTheAccessScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AccessActivity.class.getName(), started.getComponent().getClassName());
        // The bit test passes for any flag set that contains CLEAR_TASK, so other flags may be set
        // alongside it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // An empty string rather than null: the extra must be present even when there is nothing
        // to report.
        assertEquals("", started.getStringExtra(AccessActivity.EXTRA_MESSAGE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStoredAccountErrorLogsOutAndShowsTheAccountErrorOnTheAccessScreen() {
        // commit writes synchronously, so the user id and the flag are in place before the
        // activity reads them during setup.
        BaseApplication.AppContext.preferences.edit()
                .putInt("profile.user_id", 7).putBoolean("acount_error", true).commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The hand-off here is not immediate, so the intent is polled for instead of read once as
        // in the first test.
        Intent started = waitFor(() -> shadowOf(home).getNextStartedActivity());
        String message = home.getString(R.string.logged_out_account_error_message);
        assertEquals(AccessActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(message, started.getStringExtra(AccessActivity.EXTRA_MESSAGE));
        assertTrue(home.isFinishing());
        assertFalse(BaseApplication.AppContext.isLoggedIn());
        // The logout also resets the flag that it reacted to.
        assertFalse(BaseApplication.AppContext.getBoolean("acount_error", false));

        // Building the access screen from the captured intent carries the message extra across, as
        // a real launch would.
        Robolectric.buildActivity(AccessActivity.class, started).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** Runs the main looper until value gives something: the logout runs on another thread. */
    private static <T> T waitFor(Supplier<T> value) {
        // 200 rounds of 25 ms give the roughly 5 s budget named in the failure message. Each round
        // first drains the queued main-looper work so that posted results are delivered.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing after 5 s");
    }
}
