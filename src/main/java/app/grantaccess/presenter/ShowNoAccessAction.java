/*
 * Callback that ignores the response it receives, hides the loader and renders the not-granted
 * state; showNoAccess also closes the saving dialog and fades in the access details.
 */
package app.grantaccess.presenter;

import app.barcode.result.model.TimestampedResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowNoAccessAction extends Lambda<Unit> implements Function1<TimestampedResponse, Unit> {
    public final GrantAccessPresenter presenter;

    public ShowNoAccessAction(GrantAccessPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(TimestampedResponse it) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.getView(this.presenter).showNoAccess();

        return Unit.INSTANCE;
    }
}
