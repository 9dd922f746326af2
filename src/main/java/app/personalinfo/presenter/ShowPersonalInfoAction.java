/*
 * Callback that ignores its argument and calls showPersonalInfo, so every value it receives
 * redraws the profile weight from the current UserProfile.
 */
package app.personalinfo.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowPersonalInfoAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PersonalInfoPresenter presenter;

    public ShowPersonalInfoAction(PersonalInfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(Object obj) {
        this.presenter.showPersonalInfo();

        return Unit.INSTANCE;
    }
}
