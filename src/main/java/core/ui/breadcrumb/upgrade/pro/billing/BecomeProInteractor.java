/*
 * The store's purchase result is passed to handlePurchases. A valid batch is written to the pro
 * database source, and then the pricing presenter, if one is set, is told. The fields are public
 * and are set from outside.
 */
package core.ui.breadcrumb.upgrade.pro.billing;

import java.util.List;

import app.database.pro.ProDatabaseSource;
import app.feature.tracking.event.AnalyticsTracker;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import x0.b.a.a.i_2;

/**
 * Turns the purchases the store reports into the user's pro membership.
 */
public final class BecomeProInteractor {
    public ProDatabaseSource database;
    public ProDatabaseSource memberships;
    public UserProfile userDetails;
    public AnalyticsTracker analytics;
    /** The onboarding page's presenter. */
    public BecomeProContract listener;
    /** The pricing screen's presenter, told when a purchase went through. */
    public ProPricingPresenter presenter;

    /** What a presenter that sells the pro membership is. */
    public interface BecomeProContract {
    }

    /**
     * Only a successful response (0) with purchases makes the user pro; any other response, or
     * none purchased, leaves the membership as it is.
     */
    public void handlePurchases(int responseCode, List<i_2> purchases) {
        // Example: response 0 with two purchases stores both; response 1, or a null or empty list,
        // returns at once with nothing written.
        if (responseCode != 0 || purchases == null || purchases.isEmpty()) {
            return;
        }
        // Stored first, so the presenter is told only after the write call returns; if
        // storePurchases throws, the presenter is not told.
        database.storePurchases(purchases);
        if (presenter != null) {
            presenter.onPurchaseCompleted();
        }
    }
}
