/*
 * Presents the coach membership tier screen. It tracks which tier is selected, drives tier
 * highlighting and the action button on a PresenterView, and starts the subscription purchase. Its
 * public fields are filled from outside and shared with the other classes in this package:
 * PurchaseSessionMapper stores purchaseSession, PricesLoadedAction sets _pricesLoaded, and
 * IabPurchaseListener reads selectedMembershipOption, showConfirmation and the service fields
 * after a purchase. Reading a needed field before it is assigned throws
 * UninitializedPropertyAccessException instead of failing later with a NullPointerException.
 */
package app.coach.membership.purchase;

import app.coach.membership.interactor.CoachIabInteractor;
import app.coach.membership.interactor.CoachMembershipInteractor;
import app.coach.membership.model.CoachMembership;
import app.coach.membership.model.CoachMembership.MembershipTier;
import app.ui.presenter.BasePresenter2;
import app.feature.tracking.event.AnalyticsTracker;
import app.iab.model.IabProduct;
import app.iab.payment.IabPaymentDataMapper;

import app.sync2.SyncServiceStarter;

import user.profile.UserProfile;

import x0.b.a.a.g;

import y1.a0.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class CoachMembershipPresenter extends BasePresenter2 {
    public CoachIabInteractor coachIabInteractor;
    public CoachMembershipInteractor coachMembershipInteractor;
    public IabPaymentDataMapper iabPaymentDataMapper;
    /**
     * The membership the user holds now. Selecting its tier disables the action button, and when
     * that tier is not FREE its Android technical name is added to the purchase params.
     */
    public CoachMembership currentMembership;
    public SyncServiceStarter syncCommander;
    /**
     * Must be set once through updateTierSelection before selectMembershipOption or
     * updateActionButton runs. IabPurchaseListener also writes this tier to preferences after a
     * purchase.
     */
    public MembershipTier selectedMembershipOption;
    public UserProfile userDetails;
    public AnalyticsTracker analyticsInteractor;
    public PresenterView view;
    public z2.a0.b _membershipSubscription = new z2.a0.b();
    /**
     * Becomes true only when PricesLoadedAction receives a non-empty SKU list. While it is false,
     * launchPurchase returns without doing anything.
     */
    public boolean _pricesLoaded;
    /**
     * Assigned by PurchaseSessionMapper. launchPurchase does nothing while this is null.
     */
    public x0.b.a.a.b purchaseSession;
    /**
     * When changing from a paid tier, this picks the builder value, 2 when true and 3 when false.
     * After a successful purchase it also decides whether the view shows a confirmation or
     * finishes.
     */
    public boolean showConfirmation;

    /**
     * Callbacks that this presenter and its helper classes make on the screen. Every call site
     * first checks that view has been assigned.
     */
    public interface PresenterView {
        void disableActionButton();

        void enableActionButton();

        void finish();

        void hideCancelMembershipButton();

        void hideLoader();

        void launchSubscriptionPurchaseFlow(x0.b.a.a.b billingClient, g params);

        void selectDiamondTier(boolean animate, boolean isCurrentTier);

        void selectGoldTier(boolean animate, boolean isCurrentTier);

        void selectSilverTier(boolean animate, boolean isCurrentTier);

        void setActionButtonTextFreeMembership();

        void setActionButtonTextPaidMembership();

        void setAmountOfClientsDiamondMembership(int amount);

        void setAmountOfClientsGoldMembership(int amount);

        void setAmountOfClientsSilverMembership(int amount);

        void setDiamondMembershipScreenTitle();

        void setFreeMembershipScreenTitle();

        void setGoldMembershipScreenTitle();

        void setPriceDiamondMembership(String price);

        void setPriceGoldMembership(String price);

        void setPriceSilverMembership(String price);

        void setSilverMembershipScreenTitle();

        void showCancelMembershipButton();

        void showCancelMembershipDialog();

        void showConfirmationMessage();

        void showMessageMembershipBoughtOniOS();

        void showTiers();
    }

    /**
     * Asks the view to start the subscription flow for product. The params carry the product's SKU
     * and, when the current tier is paid, that tier's technical name and a value that depends on
     * showConfirmation.
     */
    public final void launchPurchase(IabProduct product) {
        x0.b.a.a.b purchaseSession = this.purchaseSession;
        // Returns silently when there is no session or the prices have not loaded, so a tap before
        // loading finishes has no effect. In none of the skipped cases is anything shown to the
        // user.
        if (purchaseSession != null && _pricesLoaded) {
            CoachMembership currentMembership = this.currentMembership;
            if (currentMembership == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
                throw null;
            } else if (!i_2.c(currentMembership.productId, "ios_", false, 2)) {
                // Memberships bought on iOS are not changed through this purchase flow
                g.b builder = g.a();
                builder.a = product.getSku();
                builder.b = "subs";
                CoachMembership currentMembership2 = this.currentMembership;
                if (currentMembership2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
                    throw null;
                } else if (currentMembership2.getTier() != MembershipTier.FREE) {
                    CoachMembership currentMembership3 = this.currentMembership;
                    if (currentMembership3 != null) {
                        builder.c = currentMembership3.getTier().getAndroidTechnicalName();
                        if (this.showConfirmation) {
                            builder.d = 2;
                        } else {
                            builder.d = 3;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
                        throw null;
                    }
                }
                g params = builder.a();
                PresenterView view = this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(params, "params");
                view.launchSubscriptionPurchaseFlow(purchaseSession, params);
            }
        }
    }

    /**
     * Handles the user picking a tier. A null tier throws, and picking the tier already
     * highlighted does nothing. Any other tier moves the highlight with animation and refreshes
     * the button. selectedMembershipOption must already be set, so updateTierSelection has to run
     * first.
     */
    public final void selectMembershipOption(MembershipTier membershipTier) {
        if (membershipTier == null) {
            Intrinsics.checkNotNullParameter(null, "membershipType");
            throw null;
        }
        MembershipTier selectedMembershipOption = this.selectedMembershipOption;
        if (selectedMembershipOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
            throw null;
        } else if (membershipTier != selectedMembershipOption) {
            updateTierSelection(membershipTier, true);
            updateActionButton();
        }
    }

    public final void updateTierSelection(MembershipTier membershipTier, boolean animate) {
        // The field is assigned before the null check, so a null tier is stored and then the
        // exception is thrown.
        this.selectedMembershipOption = membershipTier;
        if (membershipTier != null) {
            CoachMembershipInteractor interactor = this.coachMembershipInteractor;
            if (interactor != null) {
                // The current tier here comes from the interactor's getCurrentTier, not from
                // currentMembership, which updateActionButton uses.
                boolean isCurrentTier = membershipTier == interactor.getCurrentTier();
                // Ordinal 1 highlights silver, 2 gold and 3 diamond. Any other ordinal records the
                // tier but makes no view call.
                int ordinal = membershipTier.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            return;
                        }
                        PresenterView view = this.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.selectDiamondTier(animate, isCurrentTier);
                        return;
                    }
                    PresenterView view = this.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.selectGoldTier(animate, isCurrentTier);
                    return;
                }
                PresenterView view = this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.selectSilverTier(animate, isCurrentTier);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
        throw null;
    }

    /**
     * Disables the button when the highlighted tier equals currentMembership's tier and enables it
     * otherwise. Both selectedMembershipOption and currentMembership must be assigned first.
     */
    public final void updateActionButton() {
        MembershipTier membershipTier = this.selectedMembershipOption;
        if (membershipTier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
            throw null;
        }
        CoachMembership currentMembership = this.currentMembership;
        if (currentMembership == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
            throw null;
        } else if (membershipTier == currentMembership.getTier()) {
            PresenterView view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.disableActionButton();
        } else {
            PresenterView view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.enableActionButton();
        }
    }
}
