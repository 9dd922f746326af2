/*
 * Checks the pro features and pro pricing activities, alone and as a pair. The features page
 * starts pricing for a result and finishes only when that result is OK. Pricing with no products
 * keeps its loader up, offers nothing to buy and ignores a buy click. A purchase passed in through
 * ProBillingCallbacks leads to a confirmation dialog, which closes pricing with OK: the result the
 * features page waits for.
 */
package app.pro;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.R;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProBillingCallbacks;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;
import x0.b.a.a.i_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pro features page and the pro pricing page, with the store's stand-in that sells nothing. */
@RunWith(RobolectricTestRunner.class)
public class ProPagesTest {

    @Test
    public void theFeaturesCallToActionOpensThePricingAndItsOkResultClosesTheFeatures() {
        ProFeaturesActivity features = Robolectric.buildActivity(ProFeaturesActivity.class).setup().get();

        features.findViewById(R.id.action_button).performClick();

        // The call to action starts pricing for a result, so the features page learns the outcome
        // through onActivityResult.
        ShadowActivity.IntentForResult pricing = shadowOf(features).getNextStartedActivityForResult();
        assertEquals(ProPricingActivity.class.getName(), pricing.intent.getComponent().getClassName());
        assertEquals(ProFeaturesActivity.REQUEST_CODE_PRO_PRICING, pricing.requestCode);
        // Pins REQUEST_CODE_PRO_PRICING to 25 as well as checking that the started request uses
        // it.
        assertEquals(25, pricing.requestCode);
        assertFalse(features.isFinishing());

        // Only a RESULT_OK from pricing makes the features page finish.
        shadowOf(features).receiveResult(pricing.intent, Activity.RESULT_OK, null);
        assertTrue(features.isFinishing());
    }

    @Test
    public void withoutProductsThePricingOffersNothingToBuy() {
        ProPricingActivity pricing = startPricing();

        assertEquals(View.VISIBLE, pricing.findViewById(R.id.loader).getVisibility());
        assertEquals(View.GONE, pricing.findViewById(R.id.action_button).getVisibility());
        assertEquals(View.GONE, pricing.findViewById(R.id.year_button).getVisibility());
        // No products are loaded, so the loader stays visible and both buy buttons stay gone.
        assertTrue(pricing.presenter.getProducts().isEmpty());

        // A buy click with an empty product list starts no activity and leaves the page open.
        pricing.presenter.onBuyClicked();
        assertNull(shadowOf(pricing).getNextStartedActivity());
        assertFalse(pricing.isFinishing());
    }

    @Test
    public void aReportedPurchaseIsConfirmedAndEndsThePricingWithOk() throws Exception {
        ProPricingActivity pricing = startPricing();

        // Calling a with 0 and one i_2 built from a JSON string with a productId of
        // pro_membership_12_months is what shows the confirmation dialog checked next.
        new ProBillingCallbacks(pricing.presenter).a(0,
                Collections.singletonList(new i_2("{\"productId\":\"pro_membership_12_months\"}")));
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        // Confirming sets RESULT_OK and finishes pricing, which is the result the features page
        // closes on.
        confirmation.findViewById(R.id.dialog_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(pricing).getResultCode());
        assertTrue(pricing.isFinishing());
    }

    private static ProPricingActivity startPricing() {
        ProPricingActivity pricing = Robolectric.buildActivity(ProPricingActivity.class).setup().get();
        // Idling after setup runs the presenter's posted start-up work before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return pricing;
    }
}
