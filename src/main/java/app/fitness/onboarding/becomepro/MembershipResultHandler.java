/*
 * Runs when the membership inventory arrives. It stores the inventory on the presenter and then
 * asks the billing client for the subscription purchase history, which SubscriptionQueryListener
 * receives. The inventory is stored first because that listener reads it.
 */
package app.fitness.onboarding.becomepro;

import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;

import java.util.concurrent.Executors;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

/** Stores the membership inventory and queries the subscription purchase history. **/
public final class MembershipResultHandler extends i_2
    implements l<ProIabInteractor.MembershipInventory, o> {
  public final BecomeProPresenter presenter;

  public MembershipResultHandler(BecomeProPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override public o invoke(ProIabInteractor.MembershipInventory pricing) {
    this.presenter.membershipInventory = pricing;

    x0.b.a.a.b billingClient = presenter.billingClient;
    // Without a billing client the inventory is still kept, but no history query runs.
    if (billingClient != null) {
      SubscriptionQueryListener listener = new SubscriptionQueryListener(presenter);
      x0.b.a.a.c impl = (x0.b.a.a.c) billingClient;
      if (!impl.e()) {
        // The client is not connected: report failure to the listener.
        listener.a(-1, null);
      } else {
        x0.b.a.a.e task = new x0.b.a.a.e(impl, "subs", listener);
        // The executor is created on first use and reused for later queries on the same client.
        if (impl.j == null) {
          impl.j = Executors.newFixedThreadPool(x0.b.a.b.a.a_5);
        }
        impl.j.submit(task);
      }
    }
    return o.a;
  }
}
