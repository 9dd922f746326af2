/*
 * Forwards each purchase update, with its response code and purchase list unchanged, to the
 * presenter's becomeProInteractor. That interactor must be set before any update arrives.
 */
package app.fitness.onboarding.becomepro;

import java.util.List;

import x0.b.a.a.i_2;
import x0.b.a.a.k;

public final class PurchaseUpdateListener implements k {
  public final BecomeProPresenter presenter;

  public PurchaseUpdateListener(BecomeProPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void a(int responseCode, List<i_2> purchases) {
    presenter.becomeProInteractor.handlePurchases(responseCode, purchases);
  }
}
