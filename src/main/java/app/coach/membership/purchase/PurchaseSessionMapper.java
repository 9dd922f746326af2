/*
 * Passes each billing client through unchanged and stores it as the presenter's purchaseSession,
 * which launchPurchase needs before it starts any purchase.
 */
package app.coach.membership.purchase;

import z2.t.g;

public final class PurchaseSessionMapper<T, R> implements g<T, R> {
    public final CoachMembershipPresenter presenter;

    public PurchaseSessionMapper(CoachMembershipPresenter coachMembershipPresenter) {
        this.presenter = coachMembershipPresenter;
    }

    @Override
    public Object call(Object obj) {
        x0.b.a.a.b billingClient = (x0.b.a.a.b) obj;
        // A later client overwrites the earlier one.
        this.presenter.purchaseSession = billingClient;
        return billingClient;
    }
}
