/*
 * Error callback for loading access: the Throwable's contents are not used. It hides the loader,
 * fades in the access details, then calls showLoadError, which hides the loader again and fades in
 * the error panel.
 */
package app.grantaccess.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAccessErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final GrantAccessPresenter presenter;

    public ShowAccessErrorAction(GrantAccessPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.getView(this.presenter).showContent();
        GrantAccessPresenter.getView(this.presenter).showLoadError();

        return Unit.INSTANCE;
    }
}
