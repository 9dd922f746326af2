/*
 * Exercises the settings screens under Robolectric, building each one directly or from the intent
 * the previous screen recorded. Before each test a local server starts and a sign-up completes
 * against it; after each test the server stops. Tests click rows and check the activities,
 * services and dialogs that follow. Requests and writes finish on other threads, so waitFor idles
 * the main looper and polls for a non-null value for up to 200 rounds. The server's items show
 * what was sent, and failNext forces an error response for one path.
 */
package app.settings;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import app.common.dialog.text.LoadingDialog;
import app.data.user.UserRepository;
import app.home.HomeActivity;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import app.ui.access.AccessActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens, each reached the way the app reaches it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private StandInServer server;
    /**
     * The application is used to read started services through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws IOException {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // toBlocking().value() waits for the sign-up, so every screen starts signed in.
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMePageLeadsToTheSettingsWhoseRowsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_me);
        // Idling commits the fragment change for the me tab, so settings_entry exists before it is
        // clicked.
        idle();
        home.findViewById(R.id.settings_entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.dev_settings).getVisibility());
        // A user without employee clubs gets no support access row.
        assertEquals(View.GONE, settings.findViewById(R.id.access_settings).getVisibility());
        // Rows and screens are paired by index. getNextStartedActivity consumes each recorded
        // intent, so every check sees only the intent from its own click.
        int[] rows = {R.id.account_settings, R.id.notification_settings, R.id.privacy_settings, R.id.help_settings};
        Class<?>[] screens = {AccountSettingsActivity.class, NotificationSettingsActivity.class,
                UserPrivacySettingsActivity.class, HelpSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theSyncRowStartsOneSettingsSyncAndComesBackWhenTheSyncEnds() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = settings.findViewById(R.id.sync_settings);
        row.performClick();
        row.performClick();

        // Two clicks but only one service start: the second getNextStartedService returns null.
        // The row also stops taking clicks while the sync runs.
        assertEquals("SETTINGS_SYNC", shadowOf(app).getNextStartedService().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(row.isClickable());

        // Marks the sync as ended through SyncBus. Idling delivers that to the screen, which makes
        // the row clickable again.
        SyncBus.syncTypeSubject.g.b(ClubType.SYNC);
        idle();
        assertTrue(row.isClickable());
    }

    @Test
    public void loggingOutAfterTheConfirmationOpensTheAccessScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_settings).performClick();
        // Confirms the logout dialog. A loading dialog is then expected to be the latest dialog
        // while the logout runs.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // waitFor returns the intent itself once the logout has finished and started the access
        // screen.
        Intent started = waitFor(() -> shadowOf(settings).getNextStartedActivity());
        assertEquals(AccessActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(BaseApplication.AppContext.isLoggedIn());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpWritesToSupportAndOpensTheStore() {
        HelpSettingsActivity help = Robolectric.buildActivity(HelpSettingsActivity.class).setup().get();
        help.findViewById(R.id.report_problem_item).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        // The report click starts a chooser, and EXTRA_INTENT holds the mail intent inside it.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + help.getString(R.string.support_email), mail.getDataString());
        assertEquals(help.getString(R.string.help_subject_problem), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        help.findViewById(R.id.write_review_item).performClick();
        // The review row opens the store page for this package.
        assertEquals("market://details?id=" + help.getPackageName(), shadowOf(help).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationSettingsAreLoadedAndSentWhenTheScreenIsLeft() throws Exception {
        ActivityController<NotificationSettingsActivity> controller =
                Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        NotificationSettingsActivity screen = controller.get();
        // A visible scroll view means the settings have loaded from the server.
        waitFor(() -> screen.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE ? true : null);
        screen.findViewById(R.id.checkbox_like).performClick();
        // Pausing the screen is what sends the settings. The wait below returns the stored items
        // once the list is no longer empty.
        controller.pause();

        List<JSONObject> stored = waitFor(() -> server.items("notification_settings").isEmpty()
                ? null : server.items("notification_settings"));
        // The first stored item has like set to false after the single click.
        assertFalse(stored.get(0).getBoolean("like"));
    }

    @Test
    public void aReminderTimePickedAfterTheScreenTurnedIsSent() {
        ActivityController<NotificationSettingsActivity> controller =
                Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE ? true : null);
        controller.get().findViewById(R.id.workout_reminder_container).performClick();
        // Idling lets the time picker show before the screen is recreated.
        idle();

        controller.recreate();
        waitFor(() -> controller.get().findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE ? true : null);
        // The latest dialog after recreation is taken as the picker. A time set on it is expected
        // to reach the new screen, as the 07:30 sent on pause shows.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        controller.pause();

        // Polls until any stored item carries the picked time; waitFor's timeout fails the test
        // otherwise.
        waitFor(() -> server.items("notification_settings").stream()
                .anyMatch(item -> "07:30".equals(item.optString("workout_reminder_time"))) ? true : null);
    }

    @Test
    public void supportAccessIsReadGrantedAfterConfirmingAndAServerErrorShowsADialog() {
        // An employee club in the profile makes the support access row visible.
        BaseApplication.AppContext.preferences.edit().putString("profile.employee_clubs", "1").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.access_settings).getVisibility());
        settings.findViewById(R.id.access_settings).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();

        GrantAccessSettingsActivity screen = Robolectric.buildActivity(GrantAccessSettingsActivity.class, intent).setup().get();
        // A gone loader means the access state has loaded, and an empty subtitle means no access
        // is granted yet.
        waitFor(() -> screen.findViewById(R.id.loader).getVisibility() == View.GONE ? true : null);
        TextView subtitle = screen.findViewById(R.id.grant_access_subtitle);
        assertEquals("", subtitle.getText().toString());

        screen.findViewById(R.id.grant_access_switch_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> subtitle.getText().length() > 0 ? true : null);
        // After confirming, the subtitle is expected to name the end of the grant.
        assertTrue(subtitle.getText().toString().startsWith("Granted till"));

        String path = "club/" + BaseApplication.AppContext.getClientId() + "/support_access";
        // The next request to this club's support access path is answered with 500, so the revoke
        // fails.
        server.failNext(path, 500);
        screen.findViewById(R.id.grant_access_switch_container).performClick();
        Dialog revoke = ShadowDialog.getLatestDialog();
        revoke.findViewById(R.id.dialog_confirm).performClick();
        // Waits for a dialog that is neither the revoke confirmation nor the loading dialog, which
        // is the error dialog.
        Dialog error = waitFor(() -> ShadowDialog.getLatestDialog() != revoke
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) ? ShadowDialog.getLatestDialog() : null);
        assertTrue(error.isShowing());
    }

    @Test
    public void theDeveloperSettingsOpenFromTheAccessScreenAndStoreTheTestServer() {
        UserRepository repository = new UserRepository(app);
        repository.getAuthObservable().toBlocking().value();
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        // The button ignores taps in its first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        access.findViewById(R.id.dev_settings_button).performClick();
        Intent intent = shadowOf(access).getNextStartedActivity();
        assertEquals(DevSettingsActivity.class.getName(), intent.getComponent().getClassName());

        DevSettingsActivity dev = Robolectric.buildActivity(DevSettingsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, dev.findViewById(R.id.devsettings_server_selection).getVisibility());
        ((EditText) dev.findViewById(R.id.devsettings_server_id)).setText("localhost:8080");
        ((EditText) dev.findViewById(R.id.devsettings_act_as_user_id)).setText("12x");
        // Text typed into the server field is stored as it stands.
        assertEquals("localhost:8080", BaseApplication.AppContext.preferences.getString("dev.test_server_id", ""));
        // "12x" is not a number. The stored value is expected to be 0, not the -1 default, so a
        // value was still written.
        assertEquals(0, BaseApplication.AppContext.getInt("dev.act_as_user_id", -1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives something: the requests run on other threads. */
    private static <T> T waitFor(Supplier<T> value) {
        // 200 rounds with a 25 ms sleep give the roughly 5 s named in the failure message.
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
