/*
 * Turns an emitted billing client into a membership query on the presenter's proIabInteractor.
 * Food-tracker users get the pro membership query and everyone else gets the basic one. The
 * presenter's userDetails and proIabInteractor must be set before a client arrives.
 */
package app.fitness.onboarding.becomepro;

import z2.t.g;

/** Queries the pro or the basic membership with the emitted billing client. **/
public final class MembershipFlatMapper<T, R> implements g {
  public final BecomeProPresenter presenter;

  public MembershipFlatMapper(BecomeProPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public Object call(Object client) {
    x0.b.a.a.b billingClient = (x0.b.a.a.b) client;
    BecomeProPresenter localBecomeProPresenter = this.presenter;
    if (localBecomeProPresenter.userDetails.isFoodTrackerApp()) {
      return localBecomeProPresenter.proIabInteractor.queryProMembership(billingClient);
    }
    return localBecomeProPresenter.proIabInteractor.queryBasicMembership(billingClient);
  }
}
