/*
 * Adapts the dialog presenter's change callback so that each reported change makes the card
 * presenter fetch its body metric again.
 */
package app.progress.bodymetric.dialog;

public final class PresenterRefreshCallback implements BodyMetricDialogPresenter.Callback {
    public final BodyMetricCardPresenter presenter;

    @Override
    public void onChanged() {
        presenter.fetchBodyMetric();
    }

    public PresenterRefreshCallback(BodyMetricCardPresenter presenter) {
        this.presenter = presenter;
    }
}
