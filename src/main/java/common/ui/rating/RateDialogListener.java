/*
 * Plain forwarder with no state of its own: each button method makes exactly one call on the
 * presenter.
 */
package common.ui.rating;

/**
 * Hands the rate dialog's buttons on to the presenter. "Later" needs nothing: the reminder is
 * stored before the dialog shows.
 */
public class RateDialogListener {
    public final RateDialogPresenter presenter;

    public RateDialogListener(RateDialogPresenter presenter) {
        this.presenter = presenter;
    }

    public void onRate() {
        presenter.rate();
    }

    public void onDecline() {
        presenter.decline();
    }
}
