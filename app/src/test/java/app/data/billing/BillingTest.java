/*
 * Robolectric tests for the billing code. One connects the injected BillingInteractor in an
 * environment without the store app and expects a single setup error. The other feeds
 * BecomeProInteractor.handlePurchases several response code and purchase list pairs and checks
 * when the pro flag in ProDatabaseSource turns on.
 */
package app.data.billing;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.database.pro.ProDatabaseSource;
import app.di.ComponentProvider;
import core.ui.breadcrumb.upgrade.pro.billing.BecomeProInteractor;
import x0.b.a.a.i_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Connecting the store's billing, and which reported purchases make the user pro. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @Test
    public void connectingWithoutThePlayStoreReportsASetupError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The interactor comes from the activity's component, as the app builds it, not from a
        // hand-made instance.
        BillingInteractor billing = ComponentProvider.getComponent(activity).activityComponent(activity).billingInteractor();
        List<Object> results = new ArrayList<>();

        // The connect listener ignores its arguments. The same collector is passed twice, so
        // results records whatever outcome arrives and the assertions tell which.
        billing.connect((code, purchases) -> { }).k(results::add, results::add);
        // Idling the main looper delivers the setup outcome before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("IabInteractor Billing Setup Failed : 3", ((Throwable) results.get(0)).getMessage());
    }

    @Test
    public void onlyASuccessfulResponseWithPurchasesMakesTheUserPro() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        BecomeProInteractor interactor = new BecomeProInteractor();
        // The interactor is built directly rather than injected, so its database is set by hand.
        interactor.database = new ProDatabaseSource();
        List<i_2> purchase = Collections.singletonList(new i_2("{\"productId\":\"pro_membership_12_months\"}"));

        // An empty list, a null list, and codes 1 and 6 even with a purchase all leave the user
        // not pro.
        interactor.handlePurchases(0, Collections.emptyList());
        interactor.handlePurchases(0, null);
        interactor.handlePurchases(1, purchase);
        interactor.handlePurchases(6, purchase);
        assertFalse(interactor.database.isPro());

        // Only response code 0 together with a non-empty purchase list makes the user pro.
        interactor.handlePurchases(0, purchase);
        assertTrue(interactor.database.isPro());
    }
}
