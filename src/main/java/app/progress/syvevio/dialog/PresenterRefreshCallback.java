package app.progress.syvevio.dialog;

/**
 * Refetches the card after a dialog confirm, which also starts a new chart data subscription.
 */
public final class PresenterRefreshCallback implements SyveVioDialogPresenter.Callback {
    public final SyveVioCardPresenter presenter;

    @Override
    public void onChanged() {
        presenter.fetchSyveVio();
    }

    public PresenterRefreshCallback(SyveVioCardPresenter presenter) {
        this.presenter = presenter;
    }
}
