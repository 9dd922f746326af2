/*
 * Opens the become-pro gate for adding a metric value from a bare FragmentActivity and records
 * every confirm the gate passes on to its listener. The outcome depends on two inputs: a stored
 * user id and a skip_pro_popup remote config default. A signed-in user gets a plain text dialog. A
 * signed-out user with empty defaults gets no dialog and an immediate confirm. With skip_pro_popup
 * set, a BecomeProDialog fragment is shown instead.
 */
package app.pro;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import app.common.dialog.text.DialogListener;
import app.di.ComponentProvider;
import app.pro.dialog.BecomeProDialog;
import app.pro.dialog.BecomeProHandler;
import platform.app.common.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gate in front of a pro-only action (adding a metric value). */
@RunWith(RobolectricTestRunner.class)
public class BecomeProGateTest {
    /**
     * Each confirm the gate passes on adds "confirm", so both how many times the listener ran and
     * whether it ran can be checked.
     */
    private final List<String> clicks = new ArrayList<>();
    private final DialogListener listener = new DialogListener() {
        @Override
        public void onConfirmClicked(Dialog dialog) {
            clicks.add("confirm");
        }
    };

    @After
    public void forgetTheRemoteConfigDefaults() {
        // Empties the defaults again, so a skip_pro_popup value set in one test cannot change the
        // signed-out test, which relies on the defaults being empty.
        FirebaseApp.getInstance().d_3.a(x0.f.c.p.i_2.class).c().setDefaults(Collections.emptyMap());
    }

    @Test
    public void aSignedInUserIsToldWhatProGivesWithALearnMoreButton() {
        // A stored user id of 7 is what makes the gate treat the user as signed in.
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).commit();
        FragmentActivity activity = gate();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.become_pro_add_new_metric_value), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.learn_more), ((TextView) dialog.findViewById(R.id.dialog_confirm)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The learn-more button hands the click to the listener exactly once.
        assertEquals(Collections.singletonList("confirm"), clicks);
    }

    @Test
    public void signedOutTheDefaultRemoteConfigSkipsThePopup() {
        gate();

        // With empty defaults and no user, the listener runs at once and no dialog is ever
        // created.
        assertEquals(Collections.singletonList("confirm"), clicks);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedOutWithSkipProPopupSetTheBecomeProDialogShows() {
        // skip_pro_popup set to 1 makes a signed-out user get the BecomeProDialog fragment rather
        // than the immediate confirm.
        FirebaseApp.getInstance().d_3.a(x0.f.c.p.i_2.class).c()
                .setDefaults(Collections.singletonMap("skip_pro_popup", 1L));
        FragmentActivity activity = gate();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("proDialog");
        assertTrue(dialog instanceof BecomeProDialog);
        assertEquals(activity.getString(R.string.become_pro_add_new_metric_value),
                ((TextView) dialog.requireView().findViewById(R.id.become_pro_message)).getText().toString());
        // The listener has not run yet; it runs only when the become-pro button is clicked.
        assertTrue(clicks.isEmpty());

        dialog.requireView().findViewById(R.id.become_pro_button).performClick();
        assertEquals(Collections.singletonList("confirm"), clicks);
        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        // Cancel removes the fragment through a posted transaction, so the looper must idle before
        // the tag lookup comes back null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("proDialog"));
    }

    private FragmentActivity gate() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The handler comes from the activity component built for this activity, so the gate shows
        // its dialogs on it.
        BecomeProHandler handler = ComponentProvider.getComponent(activity).activityComponent(activity).getBecomeProHandler();
        handler.showBecomeProDialog(BecomeProHandler.ProFeature.ADD_METRIC, listener);
        // Idling runs the posted dialog or fragment work before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
