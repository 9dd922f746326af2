package app.coach;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.function.Supplier;

import app.coach.account.CoachAccountFragment;
import app.coach.home.CoachHomeActivity;
import app.data.user.UserRepository;
import app.profile.picker.ProfileImagePicker;
import i.a.a.a.a.a.b.birthday.BirthdayPickerActivity;
import i.a.a.a.a.a.b.birthday.BirthdayPresenter;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coach home's account tab: the profile picture upload, and the birthday picker it leads to. */
@RunWith(RobolectricTestRunner.class)
public class CoachAccountTest {
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInAgainstTheStandInServer() throws IOException {
        server = StandInServer.start();
        // No primary club is set, unlike the client tests.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address()).commit();
        new UserRepository(app).signUp("coach@example.org", "secret-1").toBlocking().value();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedPictureIsUploadedAndAFailedUploadShowsTheError() {
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        CoachAccountFragment account = account(home);
        account.requireView().findViewById(R.id.coach_profile_image).performClick();
        // Tapping the picture starts a GET_CONTENT chooser for a result. The test checks the
        // chooser and then hands the result in itself.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).getNextStartedActivityForResult().intent.getAction());

        // The result goes straight to the fragment, with the URI that picked() registers.
        account.onActivityResult(ProfileImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK, picked());
        // A non-empty "profile.avatar" preference marks a finished upload. An empty value gives
        // null and keeps waiting.
        waitFor(() -> BaseApplication.AppContext.preferences.getString("profile.avatar", "").isEmpty() ? null : true);

        // Only the next upload to user/picture answers 500, so the second pick fails and shows the
        // message.
        server.failNext("user/picture", 500);
        account.onActivityResult(ProfileImagePicker.REQUEST_PICK_IMAGE, Activity.RESULT_OK, picked());
        TextView message = account.requireView().findViewById(R.id.coach_account_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(home.getString(R.string.me_upload_failed), message.getText().toString());
    }

    @Test
    public void theBirthdayPickerShowsTheStoredDateAndOpensOnIt() {
        // The birthdate is stored as day-month-year, here 17 May 1990.
        BaseApplication.AppContext.preferences.edit().putString("profile.birthdate", "17-05-1990").commit();
        CoachHomeActivity home = Robolectric.buildActivity(CoachHomeActivity.class).setup().get();
        account(home).requireView().findViewById(R.id.coach_birthday).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BirthdayPickerActivity.class.getName(), started.getComponent().getClassName());

        BirthdayPickerActivity picker = Robolectric.buildActivity(BirthdayPickerActivity.class, started).setup().get();
        TextView birthday = picker.findViewById(R.id.birthday_text);
        assertTrue(birthday.getText().toString().contains("1990"));
        birthday.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker date = dialog.findViewById(R.id.date_picker);
        assertEquals(1990, date.getYear());
        // DatePicker months start at 0, so May is 4.
        assertEquals(4, date.getMonth());
        // Sets the date to 2 January 2001. Confirming writes it back into the text, which then
        // contains "2001".
        date.updateDate(2001, 0, 2);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(birthday.getText().toString().contains("2001"));
    }

    @Test
    public void withoutALoadedBirthdayThePickerStartsOnTheFirstOfJanuary1980() {
        BirthdayPickerActivity picker = Robolectric.buildActivity(BirthdayPickerActivity.class).setup().get();
        // A fresh presenter, given the activity's view, has no birthday loaded, so showDatePicker
        // falls back to its default date.
        BirthdayPresenter presenter = new BirthdayPresenter();
        presenter.view = picker.presenter.view;
        presenter.showDatePicker();
        DatePicker date = ShadowDialog.getLatestDialog().findViewById(R.id.date_picker);
        assertEquals(1980, date.getYear());
        assertEquals(Calendar.JANUARY, date.getMonth());
        assertEquals(1, date.getDayOfMonth());
    }

    private static CoachAccountFragment account(CoachHomeActivity home) {
        // Idling first lets the fragments from setup attach before the manager is searched for the
        // account tab.
        idle();
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CoachAccountFragment) {
                return (CoachAccountFragment) fragment;
            }
        }
        throw new AssertionError("no account tab");
    }

    /** A picture the picker hands back. */
    private Intent picked() {
        // Registers the bytes of an 8×8 PNG under a content URI, so reading that URI through the
        // app's content resolver gives back a decodable image.
        Uri uri = Uri.parse("content://pictures/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T waitFor(Supplier<T> value) {
        // 200 rounds of 25 ms is the 5 s named in the failure message.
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
