/*
 * Handles the subscription purchase history result. With response code 0 and a non-empty list, it
 * checks whether any purchase sku equals the basic product sku from the presenter's inventory. A
 * match sets isPro, fires the upgrade banner's secondary action and switches the view to
 * PRO_WITHOUT_TRIAL. With no match, isPro becomes false and the view is left as it is.
 */
package app.fitness.onboarding.becomepro;

import app.pro.upgrade.onboarding.ProUpgradeFragment.SubscriptionState;
import app.core.external.lib.common.util.collections.Lists;
import app.breadcrumb.BaseBreadCrumbFragment;
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;

import java.util.ArrayList;
import java.util.List;

import x0.b.a.a.i_2;
import x0.b.a.a.j;
import x0.b.a.a.l;

public final class SubscriptionQueryListener implements j {
  public final BecomeProPresenter presenter;

  public SubscriptionQueryListener(BecomeProPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void a(int responseCode, List<i_2> purchases) {
    if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
      // The inventory is not null-checked here. MembershipResultHandler stores it before starting
      // the query that leads to this call.
      ProIabInteractor.MembershipInventory inventory = presenter.membershipInventory;
      l basicProduct = inventory.getBasicProduct();
      String membershipSku = basicProduct != null ? basicProduct.c() : null;

      if (membershipSku != null) {
        // The initial capacity comes from the purchase list size, with 10 as the helper's default.
        List<String> subscribedList =
            new ArrayList<>(Lists.collectionSizeOrDefault(purchases, 10));
        for (i_2 item : purchases) {
          subscribedList.add(item.a());
        }
        presenter.isPro = subscribedList.contains(membershipSku);
        if (presenter.isPro) {
          BaseBreadCrumbFragment.BreadCrumbListener upgradeBanner =
              presenter.view.getUpgradeBanner();
          if (upgradeBanner != null) {
            upgradeBanner.onSecondaryAction();
          }
          presenter.view.showPlan(SubscriptionState.PRO_WITHOUT_TRIAL);
        }
      }
    }
  }
}
