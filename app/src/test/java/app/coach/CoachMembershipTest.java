/*
 * Exercises the coaching membership upgrade screen under Robolectric. openUpgrade reaches the
 * screen the way the app does, through Navigator, and waits until the tier list is visible. Each
 * test then either taps the action button or passes a purchase straight to IabPurchaseListener. It
 * reads the outcome back from the shared preferences, from the services the application started
 * and from whether the activity is finishing. The tests share no fields beyond the application and
 * its preferences, so every expectation is read from those after the screen acts.
 */
package app.coach;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.Supplier;

import app.coach.membership.purchase.IabPurchaseListener;
import app.coach.membership.purchase.MembershipActivity;
import platform.app.common.BaseApplication;
import velrato.android.common.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import x0.b.a.a.i_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coaching membership screen: the store stand-in answers unpaid; only a purchase handed in changes the tier. */
@RunWith(RobolectricTestRunner.class)
public class CoachMembershipTest {
    /**
     * The productId here is exactly the value the second test expects back under
     * coach_app_membership_type.
     */
    private static final String GOLD_PURCHASE = "{\"productId\":\"coaching_membership_gold_monthly\",\"purchaseToken\":\"t1\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the application-wide preferences object the screen itself writes, so the assertions
     * read the same store.
     */
    private final SharedPreferences prefs = BaseApplication.AppContext.preferences;

    /** The screen as the upgrade link opens it, once the store has answered. */
    private MembershipActivity openUpgrade() {
        // A plain activity acts as the caller so that the Intent under test is the one Navigator
        // really builds for the upgrade link, with its target and extras.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(caller).navigateToUpgrade();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MembershipActivity screen = Robolectric.buildActivity(MembershipActivity.class, intent).setup().get();
        // The tier list turns visible only once the store query has been answered, which may
        // complete after setup. waitFor keeps draining the main looper until that happens.
        waitFor(() -> screen.findViewById(R.id.tiers).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void withoutAStoreNoTierCanBeBoughtAndTheMembershipStaysFree() {
        MembershipActivity screen = openUpgrade();
        // No tier is stored yet, so gold differs from the current tier and the action button
        // becomes enabled.
        screen.findViewById(R.id.gold_tier).performClick();
        assertTrue(screen.findViewById(R.id.action_button).isEnabled());

        screen.findViewById(R.id.action_button).performClick();
        // Draining the looper gives any work posted by the click its chance to write before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // An empty price means no product details arrived, so nothing could have been bought.
        assertEquals("", ((TextView) screen.findViewById(R.id.gold_price)).getText().toString());
        assertNull(prefs.getString("primary_club.coach_app_membership_tier", null));
        assertNull(prefs.getString("coach.coach_membership_payment_data", null));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aPurchaseHandedInIsStoredSetsTheTierAndStartsThePaymentSync() {
        // The user id feeds the developer payload: with 42 the stored payment data must contain
        // coaching_membership_42.
        prefs.edit().putInt("profile.user_id", 42).commit();
        MembershipActivity screen = openUpgrade();
        screen.findViewById(R.id.gold_tier).performClick();

        // The listener is called directly with code 0 and the gold purchase, with no button tap.
        // Everything asserted below must follow from this call alone.
        new IabPurchaseListener(screen.presenter).a(0, Collections.singletonList(purchase()));

        assertEquals("gold", prefs.getString("primary_club.coach_app_membership_tier", null));
        assertEquals("coaching_membership_gold_monthly", prefs.getString("primary_club.coach_app_membership_type", null));
        // Besides the tier name, a client limit of 25 is written for the gold membership.
        assertEquals(25, prefs.getInt("primary_club.coach_app_membership_max_clients", 0));
        assertTrue(prefs.getString("coach.coach_membership_payment_data", "").contains("\"developerPayload\":\"coaching_membership_42\""));
        // The payment sync is started as a service whose action is IAB_PAYMENT_SYNC.
        assertEquals("IAB_PAYMENT_SYNC", shadowOf(app).getNextStartedService().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCurrentTierCantBePickedAgainAndAFailedResponseStoresNothing() {
        // Storing gold before the screen opens makes it the current tier.
        prefs.edit().putString("primary_club.coach_app_membership_tier", "gold").commit();
        MembershipActivity screen = openUpgrade();

        assertTrue(screen.findViewById(R.id.gold_tier).isSelected());
        // With the current tier preselected, the action button stays disabled, so the same tier
        // can't be bought again; the cancel button shows instead.
        assertFalse(screen.findViewById(R.id.action_button).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_membership_button).getVisibility());

        screen.findViewById(R.id.diamond_tier).performClick();
        // This call uses code 6 instead of 0, with diamond selected and a non-empty purchase list.
        // The stored tier must stay gold and no payment data may appear.
        new IabPurchaseListener(screen.presenter).a(6, Collections.singletonList(purchase()));
        assertEquals("gold", prefs.getString("primary_club.coach_app_membership_tier", null));
        assertNull(prefs.getString("coach.coach_membership_payment_data", null));
    }

    /**
     * Turns the checked JSONException into a test failure so the helper can be used inline in
     * expressions.
     */
    private static i_2 purchase() {
        try {
            return new i_2(GOLD_PURCHASE);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, 400 × 25 ms = 10 s. It idles the main looper before
     * each check so posted UI work has landed when the condition is read.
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
