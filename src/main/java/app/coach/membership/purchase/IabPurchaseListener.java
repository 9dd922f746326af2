/*
 * Handles the billing result for a purchase started by CoachMembershipPresenter. Failure codes or
 * a missing purchase are logged as a billing error, and nothing else happens. On success, the
 * first purchase's JSON gets a developerPayload and is stored through iabPaymentDataMapper. After
 * that the selected tier goes to preferences, a payment sync starts, analytics is tracked, and the
 * view shows a confirmation or finishes, depending on showConfirmation. Every exception leaves a
 * unchanged.
 */
package app.coach.membership.purchase;

import platform.app.common.BaseApplication;

import app.coach.membership.model.CoachMembership.MembershipTier;

import app.feature.tracking.event.ActionEvent;

import app.feature.tracking.event.AnalyticsTracker;

import app.feature.tracking.event.EventParameter;

import app.feature.tracking.event.EventParams;

import app.iab.model.IabPaymentData;

import app.iab.model.IabProduct;

import app.iab.payment.IabPaymentDataMapper;

import app.plan.sync.Logger;

import app.sync2.SyncServiceStarter;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.sync.SyncService;

import java.util.List;

import org.json.JSONObject;

import user.profile.UserProfile;

import x0.b.a.a.i_2;
import x0.b.a.a.k;

import kotlin.jvm.internal.Intrinsics;

public final class IabPurchaseListener implements k {
    public final CoachMembershipPresenter presenter;

    public IabPurchaseListener(CoachMembershipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(int responseCode, List<i_2> purchases) {
        // The catch lets a JSONException from the JSON calls leave a, whose signature declares no
        // checked exceptions.
        try {
            // Response codes 1, 2 and 7 are ignored; 3 to 6 are reported as billing errors
            if (responseCode != 1 && responseCode != 2 && responseCode != 7) {
                // Any code outside 1 to 7, such as 0 or 8, counts as success here when a purchase
                // is present. For example, code 0 with one purchase reaches the success path.
                boolean failed = responseCode == 6 || responseCode == 3 || responseCode == 4 || responseCode == 5;
                // A code that passes the first test is still logged as an error when the list is
                // null or empty. For example, code 0 with no purchases is logged and nothing is
                // stored.
                if (failed || purchases == null || purchases.isEmpty()) {
                    Logger.setString("Response Code", String.valueOf(responseCode));
                    // Purchase details are attached only when an entry exists, so an error with an
                    // empty list logs only the code.
                    if (purchases != null && !purchases.isEmpty()) {
                        i_2 purchase = purchases.get(0);
                        Logger.setString("OriginalJson", purchase.a_5);
                        Logger.setString("Sku", purchase.a());
                    }
                    Logger.logException(new Throwable("Billing Error!"));
                    return;
                }
                // Only the first purchase is handled, and any further entries are ignored.
                i_2 purchase = purchases.get(0);
                // Parsing a_5 can throw JSONException, which is rethrown through the catch below.
                JSONObject purchaseJson = new JSONObject(purchase.a_5);
                StringBuilder sb = new StringBuilder();
                if (IabProduct.Companion == null) {
                    throw null;
                }
                sb.append(IabProduct.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION);
                UserProfile userDetails = this.presenter.userDetails;
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                // Any developerPayload already in the JSON is replaced. The new value is
                // SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION followed directly by the user
                // id, with no separator.
                purchaseJson.put("developerPayload", sb.append(userDetails.getUserId()).toString());
                String paymentJson = purchaseJson.toString();
                Intrinsics.checkExpressionValueIsNotNull(paymentJson, "purchaseJson.toString()");
                IabPaymentData paymentData = new IabPaymentData("coach.coach_membership_payment_data", paymentJson);
                Crashlytics.log("Purchase successful : " + paymentData);
                IabPaymentDataMapper iabPaymentDataMapper = this.presenter.iabPaymentDataMapper;
                if (iabPaymentDataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iabPaymentDataMapper");
                    throw null;
                }
                // Runs before the preference writes, the sync and the analytics call, so a failure
                // here stops all of them.
                iabPaymentDataMapper.insert(paymentData);
                CoachMembershipPresenter coachMembershipPresenter = this.presenter;
                if (coachMembershipPresenter.coachMembershipInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
                    throw null;
                }
                // The tier saved below is the one highlighted on screen, not one derived from the
                // purchased SKU.
                MembershipTier membershipTier = coachMembershipPresenter.selectedMembershipOption;
                if (membershipTier == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
                    throw null;
                }
                // Three preference keys receive the tier's Android technical name, its simple name
                // and its max client count.
                x0.b.c.a.a.k0(BaseApplication.AppContext.preferences, "primary_club.coach_app_membership_type", membershipTier.getAndroidTechnicalName());
                x0.b.c.a.a.k0(BaseApplication.AppContext.preferences, "primary_club.coach_app_membership_tier", membershipTier.getSimpleName());
                x0.b.c.a.a.i0(BaseApplication.AppContext.preferences, "primary_club.coach_app_membership_max_clients", membershipTier.getMaxClients());
                SyncServiceStarter syncCommander = coachMembershipPresenter.syncCommander;
                if (syncCommander == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                    throw null;
                }
                syncCommander.startSync(SyncService.SyncType.IAB_PAYMENT_SYNC);
                EventParams eventParams = new EventParams();
                EventParameter eventParameter = EventParameter.CONTENT_NAME;
                // Analytics gets the SKU from the purchase itself, while the preferences above
                // come from the selected tier.
                String sku = purchase.a();
                Intrinsics.checkExpressionValueIsNotNull(sku, "purchase.sku");
                eventParams.addParam(eventParameter, sku);
                AnalyticsTracker analyticsTracker = coachMembershipPresenter.analyticsInteractor;
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                    throw null;
                }
                analyticsTracker.trackActionWithParams(ActionEvent.ACTION_FREEMIUM_MEMBERSHIP_PURCHASED, eventParams);
                // With showConfirmation the view shows the message instead of finish being called.
                if (coachMembershipPresenter.showConfirmation) {
                    CoachMembershipPresenter.PresenterView view = coachMembershipPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.showConfirmationMessage();
                } else {
                    CoachMembershipPresenter.PresenterView view = coachMembershipPresenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    view.finish();
                }
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown as it is, checked or not, and is never wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
