package app.grantaccess.presenter;

import app.feature.tracking.event.AnalyticsTracker;
import app.grantaccess.data.AccessMapper;
import app.measure.Timestamp;
import app.presenter.BasePresenter2;

/**
 * Drives the grant-access screen; the view must be set before any static helper here is called,
 * since none check for null.
 */
public final class GrantAccessPresenter extends BasePresenter2 {
    public AccessMapper grantAccessUseCase;
    public AnalyticsTracker analytics;

    public z2.a0.b subscriptions = new z2.a0.b();
    public GrantAccessPresenter.GrantAccessView view;
  /**
   * Static accessor so the action classes can reach the view through the presenter.
   */
  public static final GrantAccessView getView(GrantAccessPresenter presenter) {
    GrantAccessView view = presenter.view;
    return view;
  }
  /**
   * Only a timestamp strictly in the future counts as access; the parse fallback of 0 therefore
   * always shows the no-access state.
   */
  public static final void showAccess(GrantAccessPresenter presenter, Timestamp access) {
    if (access.isFuture()) {
      GrantAccessView view = presenter.view;
      view.showAccessData(access);
    } else {
      GrantAccessView view = presenter.view;
      view.showNoAccess();
    }
  }

  public interface GrantAccessView {
    void showConfirmation();
    void showAccessData(Timestamp timestamp);
    void showNoAccess();
    void showGrantedAccess();
    void showRevokedAccess();
    void showErrorMessage(String str);
    void showSuccess();
    void showLoadError();
    void showLoader();
    void hideLoader();
    void showEmptyState();
    void showContent();
    void refreshState();
  }
}
