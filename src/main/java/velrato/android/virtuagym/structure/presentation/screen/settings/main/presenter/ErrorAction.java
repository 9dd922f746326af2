/*
 * Passes the failure's message to SettingsPresenter.onSyncFailed, which clears syncStarted, resets
 * the sync icon and shows the text; a null message becomes an empty string first.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import app.data.errors.ApiException;
import z2.t.b;

/** A sync that failed: the sync row is on again and shows the error. */
public final class ErrorAction implements b<ApiException> {
    public final SettingsPresenter presenter;

    public ErrorAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ApiException error) {
        String message = error.getMessage();
        presenter.onSyncFailed(message == null ? "" : message);
    }
}
