/*
 * On each call, whatever its argument, the dialog is hidden first, then openLogin runs with an
 * empty string and true, and only then does the settings view finish.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import z2.t.b;

/** The user is signed out: the blocking dialog goes and the access screen replaces the task. */
public final class LogoutAction implements b<Object> {
    public final SettingsPresenter presenter;

    public LogoutAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object ignored) {
        presenter.view.hideLoggingOutDialog();
        presenter.navigator.openLogin("", true);
        presenter.view.finish();
    }
}
