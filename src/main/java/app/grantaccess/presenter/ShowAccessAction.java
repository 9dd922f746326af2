package app.grantaccess.presenter;

import app.grantaccess.data.AccessMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback that hides the loader and then renders the access state for the parsed result.
 */
public final class ShowAccessAction extends Lambda<Unit> implements Function1<AccessMapper.AccessResult, Unit> {
    public final GrantAccessPresenter presenter;

    public ShowAccessAction(GrantAccessPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(AccessMapper.AccessResult accessResult) {
        GrantAccessPresenter.getView(this.presenter).hideLoader();
        GrantAccessPresenter.showAccess(this.presenter, accessResult.access);

        return Unit.INSTANCE;
    }
}
