/*
 * Robolectric tests of FitnessOnboardingActivity. start launches it and lets two seconds of
 * delayed work run, and toUpgradePage moves on to the upgrade page with one primary-button click
 * and another second. Leaving by the last page's primary button, or by confirming the skip dialog
 * after back, must open HomeActivity and finish onboarding. On the upgrade page, reports about
 * past purchases are fed to a SubscriptionQueryListener to check when the presenter treats the
 * user as pro and which plan its view shows.
 */
package app.fitness.onboarding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.R;
import app.fitness.onboarding.becomepro.BecomeProPresenter;
import app.fitness.onboarding.becomepro.SubscriptionQueryListener;
import app.home.HomeActivity;
import app.pro.upgrade.onboarding.ProUpgradeFragment;
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;
import x0.b.a.a.i_2;
import x0.b.a.a.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user's onboarding pager and its pro upgrade page. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void thePrimaryButtonOnTheLastPageOpensTheHome() {
        FitnessOnboardingActivity onboarding = start();
        toUpgradePage(onboarding);

        onboarding.findViewById(R.id.primary_button).performClick();

        assertHomeOpened(onboarding);
    }

    @Test
    public void backAsksToSkipAndSkippingOpensTheHome() {
        FitnessOnboardingActivity onboarding = start();

        // Back does not leave at once: it shows a skip dialog, and nothing is started until that
        // dialog's confirm button is clicked.
        onboarding.onBackPressed();
        Dialog skip = ShadowDialog.getLatestDialog();
        assertTrue(skip.isShowing());
        assertNull(shadowOf(onboarding).getNextStartedActivity());
        skip.findViewById(R.id.dialog_confirm).performClick();

        assertHomeOpened(onboarding);
    }

    @Test
    public void theUpgradePageStaysUnpaidUnlessTheStoreReportsTheBasicMembership() throws Exception {
        FitnessOnboardingActivity onboarding = start();
        toUpgradePage(onboarding);
        // The presenter belongs to the page that is current, so this relies on toUpgradePage
        // having reached the ProUpgradeFragment.
        BecomeProPresenter presenter = ((ProUpgradeFragment) onboarding.getCurrentPage()).presenter;
        assertFalse(presenter.isPro);
        // Before any purchase report, the page offers the plan with a trial.
        assertEquals(ProUpgradeFragment.SubscriptionState.PRO_WITH_TRIAL, presenter.view.getPlan());
        // The inventory, listing basic_membership, is set before the listener is made, and the
        // reports below are matched against it.
        presenter.membershipInventory = new ProIabInteractor.MembershipInventory(Collections.singletonList(
                new l("{\"productId\":\"basic_membership\"}")));
        SubscriptionQueryListener history = new SubscriptionQueryListener(presenter);

        // A successful report for a product not in the inventory, and a report for
        // basic_membership with code 3, both leave isPro false.
        history.a(0, Collections.singletonList(new i_2("{\"productId\":\"pro_membership\"}")));
        history.a(3, Collections.singletonList(new i_2("{\"productId\":\"basic_membership\"}")));
        assertFalse(presenter.isPro);

        // Only code 0 together with basic_membership turns isPro on and switches the plan to
        // PRO_WITHOUT_TRIAL.
        history.a(0, Collections.singletonList(new i_2("{\"productId\":\"basic_membership\"}")));
        assertTrue(presenter.isPro);
        assertEquals(ProUpgradeFragment.SubscriptionState.PRO_WITHOUT_TRIAL, presenter.view.getPlan());
    }

    private static FitnessOnboardingActivity start() {
        FitnessOnboardingActivity onboarding = Robolectric.buildActivity(FitnessOnboardingActivity.class).setup().get();
        // setup alone does not run delayed work, so two seconds of the main looper are let pass
        // before any clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return onboarding;
    }

    /** Past the first page, personal info with the Google Fit switch. */
    private static void toUpgradePage(FitnessOnboardingActivity onboarding) {
        onboarding.findViewById(R.id.primary_button).performClick();
        // One second lets the page change finish before the test looks at the current page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void assertHomeOpened(FitnessOnboardingActivity onboarding) {
        // getNextStartedActivity gives null when nothing was started, so a missing launch fails
        // here with a NullPointerException.
        Intent started = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
