/*
 * Turns a billing client into a subscription query. It asks the presenter's IabInteractor about
 * coachIabInteractor.subscriptionSkus and passes CoachIabInventoryMapper.INSTANCE to the resulting
 * query.
 */
package app.coach.membership.purchase;

import app.coach.membership.interactor.CoachIabInteractor;
import app.coach.membership.interactor.CoachIabInventoryMapper;
import app.iab.interactor.IabInteractor;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.t.g;

public final class IabInventoryQuery<T, R> implements g {
    public final CoachMembershipPresenter presenter;

    public IabInventoryQuery(CoachMembershipPresenter coachMembershipPresenter) {
        this.presenter = coachMembershipPresenter;
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException if obj is of another type.
        x0.b.a.a.b billingClient = (x0.b.a.a.b) obj;
        CoachIabInteractor coachIabInteractor = this.presenter.coachIabInteractor;
        if (coachIabInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachIabInteractor");
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(billingClient, "it");
        // The coachIabInteractor and its iabInteractor must both be assigned, otherwise
        // UninitializedPropertyAccessException is thrown before any query runs.
        IabInteractor iabInteractor = coachIabInteractor.iabInteractor;
        if (iabInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iabInteractor");
            throw null;
        }
        j inventoryQuery = iabInteractor.querySubscriptions(billingClient, coachIabInteractor.subscriptionSkus).d(CoachIabInventoryMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(inventoryQuery, "iabInteractor.querySubsc\u2026{ CoachIabInventory(it) }");
        return inventoryQuery;
    }
}
