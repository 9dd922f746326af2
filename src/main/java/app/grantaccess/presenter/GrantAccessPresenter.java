/*
 * Holds the grant-access screen's view, mapper, analytics tracker and subscription set, and turns
 * an access expiry into a screen state. The callback classes in this package reach the view
 * through the static getView and showAccess helpers, so view must be assigned before any of them
 * runs. GrantAccessView's default methods group the screen's primitive show, hide and fade calls
 * into whole states.
 */
package app.grantaccess.presenter;

import app.feature.tracking.event.AnalyticsTracker;
import app.grantaccess.data.AccessMapper;
import app.measure.Timestamp;
import app.presentation.base.BasePresenter2;

public final class GrantAccessPresenter extends BasePresenter2 {
    public AccessMapper grantAccessUseCase;
    public AnalyticsTracker analytics;

    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public GrantAccessPresenter.GrantAccessView view;
  public static final GrantAccessView getView(GrantAccessPresenter presenter) {
    GrantAccessView view = presenter.view;
    return view;
  }
  public static final void showAccess(GrantAccessPresenter presenter, Timestamp access) {
    // isFuture alone chooses the branch: an expiry ahead of now shows the granted details with
    // that timestamp, and anything else shows the not-granted state.
    if (access.isFuture()) {
      GrantAccessView view = presenter.view;
      view.showAccessData(access);
    } else {
      GrantAccessView view = presenter.view;
      view.showNoAccess();
    }
  }

  /**
   * The screen's own methods, and the presenter's, which default to them.
   */
  public interface GrantAccessView {
    void fadeInAccessDetails();
    void fadeOutAccessDetails();
    void showLoader();
    void hideLoader();
    void fadeInError();
    void fadeOutError();
    void showError(String error);
    void showAccessGranted(Timestamp accessUntil);
    void showGrantAccessPromptDialog();
    void showSavingDialog();
    void hideSavingDialog();
    void showRevokeAccessPromptDialog();
    void showAccessNotGranted();

    default void showConfirmation() {
      showGrantAccessPromptDialog();
    }
    /**
     * Both the saving dialog and the loader are hidden, so this state is correct whether it is
     * reached after a save or after a load.
     */
    default void showAccessData(Timestamp timestamp) {
      hideSavingDialog();
      hideLoader();
      showAccessGranted(timestamp);
      fadeInAccessDetails();
    }
    default void showNoAccess() {
      hideSavingDialog();
      hideLoader();
      showAccessNotGranted();
      fadeInAccessDetails();
    }
    /** The switch was turned on: the grant is confirmed first. */
    default void showGrantedAccess() {
      showGrantAccessPromptDialog();
    }
    /** The switch was turned off: the revoke is confirmed first. */
    default void showRevokedAccess() {
      showRevokeAccessPromptDialog();
    }
    default void showErrorMessage(String str) {
      hideSavingDialog();
      showError(str);
    }
    default void showSuccess() {
      hideSavingDialog();
    }
    default void showLoadError() {
      hideLoader();
      fadeInError();
    }
    default void showEmptyState() {
      showAccessNotGranted();
    }
    default void showContent() {
      fadeInAccessDetails();
    }
    /**
     * Reverses showLoadError: the error panel fades out and the loader comes back.
     */
    default void refreshState() {
      fadeOutError();
      showLoader();
    }
  }
}
