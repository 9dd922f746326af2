/*
 * Error callback that hides the loader and hands the Throwable's message to showErrorMessage,
 * which closes the saving dialog before showing the error text.
 */
package app.grantaccess.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorMessageAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final GrantAccessPresenter presenter;

    public ShowErrorMessageAction(GrantAccessPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(Throwable it) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        // getMessage may return null; it is replaced with an empty string so showError always
        // receives a String.
        String message = it.getMessage();
        GrantAccessPresenter.getView(this.presenter).showErrorMessage(message == null ? "" : message);

        return Unit.INSTANCE;
    }
}
