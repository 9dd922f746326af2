/*
 * Receives the subscription inventory, fills in the three monthly tier prices on the view and
 * marks the prices as loaded. It then always hides the loader and shows the tiers. An empty
 * skuDetails skips the prices and leaves _pricesLoaded false, so the tiers still appear but
 * launchPurchase stays inactive.
 */
package app.coach.membership.purchase;

import app.coach.membership.interactor.CoachIabInteractor;
import app.iab.model.IabProduct;

import kotlin.jvm.internal.Intrinsics;
import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class PricesLoadedAction extends i_2 implements l<CoachIabInteractor.CoachIabInventory, o> {
    public final CoachMembershipPresenter presenter;

    public PricesLoadedAction(CoachMembershipPresenter coachMembershipPresenter) {
        super(1);
        this.presenter = coachMembershipPresenter;
    }

    @Override
    public o invoke(CoachIabInteractor.CoachIabInventory inventory) {
        CoachMembershipPresenter coachMembershipPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(inventory, "it");
        if (coachMembershipPresenter == null) {
            throw null;
        }
        // The three prices are set all together or not at all.
        if (!inventory.skuDetails.isEmpty()) {
            CoachMembershipPresenter.PresenterView view = coachMembershipPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.setPriceSilverMembership(inventory.getPrice(IabProduct.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU));
            CoachMembershipPresenter.PresenterView view2 = coachMembershipPresenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view2.setPriceGoldMembership(inventory.getPrice(IabProduct.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU));
            CoachMembershipPresenter.PresenterView view3 = coachMembershipPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view3.setPriceDiamondMembership(inventory.getPrice(IabProduct.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU));
            // Set after the three price calls, so an exception in any of them leaves it false.
            coachMembershipPresenter._pricesLoaded = true;
        }
        // Runs whether or not prices were found, so the loader does not stay up for an empty
        // inventory.
        CoachMembershipPresenter coachMembershipPresenter2 = this.presenter;
        CoachMembershipPresenter.PresenterView view = coachMembershipPresenter2.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view.hideLoader();
        CoachMembershipPresenter.PresenterView view2 = coachMembershipPresenter2.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        view2.showTiers();
        return o.a;
    }
}
