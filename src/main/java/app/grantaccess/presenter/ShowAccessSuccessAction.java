/*
 * Success callback that hides the loader, closes the saving dialog through showSuccess, and then
 * lets showAccess pick the granted or not-granted state from the parsed expiry in the
 * AccessResult.
 */
package app.grantaccess.presenter;

import app.grantaccess.data.AccessMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAccessSuccessAction extends Lambda<Unit> implements Function1<AccessMapper.AccessResult, Unit> {
    public final GrantAccessPresenter presenter;

    public ShowAccessSuccessAction(GrantAccessPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(AccessMapper.AccessResult accessResult) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.getView(this.presenter).showSuccess();
        GrantAccessPresenter.showAccess(this.presenter, accessResult.access);

        return Unit.INSTANCE;
    }
}
