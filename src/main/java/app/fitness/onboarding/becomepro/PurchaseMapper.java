package app.fitness.onboarding.becomepro;

import z2.t.g;

/** Stores the emitted billing client on the presenter and passes it on. **/
public final class PurchaseMapper<T, R> implements g<T, R> {
  public final BecomeProPresenter presenter;

  public PurchaseMapper(BecomeProPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Side effect: the presenter must keep this client so the purchase flow and history query can
   * use it later.
   */
  @Override public R call(T client) {
    x0.b.a.a.b billingClient = (x0.b.a.a.b) client;
    this.presenter.billingClient = billingClient;
    return (R) billingClient;
  }
}
