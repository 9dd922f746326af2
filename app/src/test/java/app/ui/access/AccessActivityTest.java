package app.ui.access;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.R;
import app.home.HomeActivity;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessActivityTest {

    @Test
    public void theLauncherShowsTheAccessScreen() {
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
        InputTypedEditText email = activity.findViewById(R.id.email);
        InputTypedEditText password = activity.findViewById(R.id.password);
        email.getEditText().setText("a@b.c");
        password.getEditText().setText("secret12");

        // Clicks within the click guard's first half second are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(activity.getString(R.string.validate_minimum_required, 6)), shownTexts(email));
        assertEquals(List.of(), shownTexts(password));
    }

    @Test
    public void anIOExceptionFromTheRepositoryShowsTheNetworkError() {
        AccessActivity activity = start();

        activity.signIn(z2.j.a(new IOException("no route")));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.signuplogin_error_network)));
    }

    @Test
    public void aSuccessfulLoginOpensTheHome() {
        AccessActivity activity = start();

        activity.signIn(z2.j.c("signed in"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        assertNotNull(home.findViewById(R.id.bottom_navigation));
        assertNotNull(home.findViewById(R.id.pager));
    }

    private static AccessActivity start() {
        AccessActivity activity = Robolectric.buildActivity(AccessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the visible text views under view, leaving out what is typed in fields. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
