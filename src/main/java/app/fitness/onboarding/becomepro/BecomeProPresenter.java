/*
 * Drives the onboarding screen where the user picks a membership plan and starts a subscription
 * purchase. The plan the view shows comes from planFor, and planFor depends on the isPro flag that
 * SubscriptionQueryListener sets once the purchase history arrives. PurchaseMapper fills in the
 * billing client and MembershipResultHandler fills in the membership inventory. launchPurchaseFlow
 * does nothing until both are present. The view field is used without a null check, so it must be
 * set before onViewReady or any click handler runs.
 */
package app.fitness.onboarding.becomepro;

import app.pro.upgrade.onboarding.ProUpgradeFragment.SubscriptionState;
import user.profile.UserProfile;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import app.feature.tracking.model.Label;
import core.ui.base.BasePresenter2;
import app.breadcrumb.BaseBreadCrumbFragment;
import core.ui.breadcrumb.upgrade.pro.billing.BecomeProInteractor;
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;

import x0.b.a.a.g;
import x0.b.a.a.l;

public final class BecomeProPresenter extends BasePresenter2
    implements BecomeProInteractor.BecomeProContract {

  public BecomeProView view;
  public UserProfile userDetails;
  public ProIabInteractor proIabInteractor;
  public BecomeProInteractor becomeProInteractor;
  public AnalyticsTracker analyticsInteractor;
  public Label appConfig;

  public final z2.a0.b subscriptions;

  /**
   * Set by PurchaseMapper. While it is null, launchPurchaseFlow and MembershipResultHandler both
   * skip their billing work.
   */
  public x0.b.a.a.b billingClient;
  /**
   * Set by MembershipResultHandler. SubscriptionQueryListener compares purchases against this
   * inventory's basic product sku.
   */
  public ProIabInteractor.MembershipInventory membershipInventory;

  // Set once a purchase of the basic membership is found; selects the plans without trial.
  public boolean isPro;

  /**
   * Maps the trial choice and isPro to one of four states. For example, trial true with isPro
   * false gives PRO_WITH_TRIAL, and trial false with isPro true gives BASIC_WITHOUT_TRIAL.
   */
  public final SubscriptionState planFor(boolean trial) {
    return trial ? isPro ? SubscriptionState.PRO_WITHOUT_TRIAL : SubscriptionState.PRO_WITH_TRIAL
        : isPro ? SubscriptionState.BASIC_WITHOUT_TRIAL : SubscriptionState.BASIC_WITH_TRIAL;
  }

  public BecomeProPresenter() {
    this.subscriptions = new z2.a0.b();
  }

  @Override public void onViewReady() {
    view.showPlans();
  }

  @Override public void onStop() {
  }

  /**
   * Tracks the screen only when the view reports the become-pro part as visible. Otherwise the
   * click has no effect.
   */
  public void onBecomeProClicked() {
    if (view.isBecomeProVisible()) {
      analyticsInteractor.trackScreen(Screen.FITNESS_ONBOARDING_BECOME_PRO);
    }
  }

  /**
   * Shows the trial plan, which is PRO_WITH_TRIAL unless isPro is set. If the view has an upgrade
   * banner, it also fires the banner's secondary action.
   */
  public final void showBecomePro() {
    view.showLoading();

    view.hideLoading();
    view.showPlan(planFor(true));
    BaseBreadCrumbFragment.BreadCrumbListener upgradeBanner = view.getUpgradeBanner();
    if (upgradeBanner != null) {
      upgradeBanner.onSecondaryAction();
    }
  }

  /** The pro plan button: picks the pro plan, highlights its button and binds the page. */
  public void onProPlanClicked() {
    view.showPlan(planFor(true));
    view.hideLoading();
    view.bindViews();
  }

  /** The basic plan button: picks the basic plan, highlights its button and binds the page. */
  public void onBasicPlanClicked() {
    view.showPlan(planFor(false));
    view.hideLoading();
    view.bindViews();
  }

  /**
   * Buys the pro product when isPro is set and the basic product otherwise. The flow params carry
   * that product's sku from c() and the "subs" type. If the inventory, the billing client or the
   * chosen product is missing, it returns without telling the view.
   */
  public final void launchPurchaseFlow() {
    l skuDetails;
    if (membershipInventory != null) {

      if (isPro) {
        skuDetails = membershipInventory.getProProduct();
      } else {
        skuDetails = membershipInventory.getBasicProduct();
      }

      if (billingClient != null && skuDetails != null) {
        g.b builder = g.a();
        builder.a = skuDetails.c();
        builder.b = "subs";
        g flowParams = builder.a();

        view.launchSubscriptionPurchaseFlow(billingClient, flowParams);
      }
    }
  }

  public interface BecomeProView {

    void showLoading();

    void hideLoading();

    void hideContent();

    void showPlans();

    void showError();

    SubscriptionState getPlan();

    boolean isBecomeProVisible();

    void showPlan(SubscriptionState state);

    BaseBreadCrumbFragment.BreadCrumbListener getUpgradeBanner();

    void launchSubscriptionPurchaseFlow(x0.b.a.a.b billingClient, g flowParams);

    void bindViews();
  }
}
