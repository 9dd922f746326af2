/*
 * Robolectric tests of the Me page's picture upload and pull-to-refresh, of the account settings'
 * height and birthday dialogs, and of the access screen with no saved login. Before each test a
 * local server is started, its address stored and a user signed up against it; the server is
 * stopped afterwards. Picture tests feed a picker result straight to the MeFragment and serve the
 * image bytes through the shadow content resolver. Slow requests are awaited with waitFor, which
 * idles the main looper between polls, and server.failNext makes a chosen request fail.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.Supplier;

import app.data.user.UserRepository;
import app.home.HomeActivity;
import app.home.me.MeFragment;
import app.profile.picker.ProfileImagePicker;
import app.ui.access.AccessActivity;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me page's picture and sync, the account settings' checks, and Smart Lock on the access screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndMePageTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws IOException {
        server = StandInServer.start();
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        // Sign-up blocks until done, so the account exists before any activity is built.
        new UserRepository(app).signUp("ann@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedPictureIsUploadedAndAFailedUploadShowsTheError() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_me);
        // Idling lets the tab switch finish, so the MeFragment exists when it is looked up.
        idle();
        MeFragment me = meFragment(home);
        home.findViewById(R.id.profile_image).performClick();
        // Tapping the picture starts a GET_CONTENT picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        // The result is handed to the fragment directly, as the picker would return it.
        me.onActivityResult(ProfileImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK, picked());
        // A non-empty avatar preference marks a finished upload; the lambda returns null until
        // then.
        waitFor(() -> BaseApplication.AppContext.preferences.getString("profile.avatar", "").isEmpty() ? null : true);
        assertEquals(View.GONE, home.findViewById(R.id.error_message).getVisibility());

        // The next request to user/picture answers 500, so the second upload fails and the error
        // message must show.
        server.failNext("user/picture", 500);
        me.onActivityResult(ProfileImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK, picked());
        waitFor(() -> home.findViewById(R.id.error_message).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void pullingTheMePageStartsASettingsSync() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_me);
        idle();
        // Drains the services the home started on launch, so the check below sees only the one the
        // refresh starts; the empty body is deliberate.
        while (shadowOf(app).getNextStartedService() != null) {
            // the home's own syncs
        }
        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        // What the layout calls when the user pulls it down.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertEquals("SETTINGS_SYNC", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void theHeightIsCheckedAgainstItsRangeBeforeItIsStored() {
        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        account.findViewById(R.id.height_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText cm = dialog.findViewById(R.id.height_cm);
        // The arrays go in pairs: 29 is too small, 251 too large, and empty asks for a height;
        // each one must leave the dialog open.
        String[] inputs = {"29", "251", ""};
        int[] errors = {R.string.input_error_amount_too_small, R.string.input_error_amount_too_large, R.string.please_enter_height};
        for (int i = 0; i < inputs.length; i++) {
            cm.setText(inputs[i]);
            dialog.findViewById(R.id.dialog_confirm).performClick();
            assertEquals(account.getString(errors[i]), String.valueOf(cm.getError()));
            assertTrue(dialog.isShowing());
        }
        cm.setText("180");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        // A valid 180 closes the dialog and is stored in cm under profile.length.
        assertEquals(180f, BaseApplication.AppContext.preferences.getFloat("profile.length", 0f), 0f);
    }

    @Test
    public void aPickedBirthdayIsStoredAsDayMonthYear() {
        AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
        account.findViewById(R.id.birthday_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(1990, 4, 17);
        dialog.findViewById(R.id.dialog_confirm).performClick();

        assertEquals("17-05-1990", BaseApplication.AppContext.preferences.getString("profile.birthdate", ""));
        assertTrue(((TextView) account.findViewById(R.id.birthday_value)).getText().toString().contains("1990"));
    }

    @Test
    public void smartLockOffersNoSavedLoginSoTheAccessScreenStaysEmpty() {
        // Blocks on the auth observable before the access screen is built.
        new UserRepository(app).getAuthObservable().toBlocking().value();
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        idle();
        // With no saved login offered, the access screen starts nothing and the user stays signed
        // out.
        assertNull(shadowOf(access).getNextStartedActivity());
        assertFalse(BaseApplication.AppContext.isLoggedIn());
    }

    /**
     * Finds the MeFragment among the home's fragments and fails the test if the Me tab was never
     * added.
     */
    private MeFragment meFragment(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) {
                return (MeFragment) fragment;
            }
        }
        throw new AssertionError("no Me page");
    }

    /** A picture the picker hands back. */
    private Intent picked() {
        // An 8 × 8 PNG is registered with the shadow content resolver, so reading the URI returns
        // its bytes.
        Uri uri = Uri.parse("content://pictures/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until value gives something: the requests run on other threads. */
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
