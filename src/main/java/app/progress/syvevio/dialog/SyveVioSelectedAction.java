package app.progress.syvevio.dialog;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.measure.Timestamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a chosen definition by opening the entry dialog with the card's current measurement as
 * the preset value.
 */
public final class SyveVioSelectedAction extends Lambda<Unit> implements Function1<SyveVioDefinition, Unit> {
    public final SyveVioCardPresenter presenter;

    @Override
    public Unit invoke(SyveVioDefinition syveVioDefinition) {
        // The time is always now, so entries from this path are dated at the moment the dialog
        // opens, not when it is confirmed.
        this.presenter.syveVioDialogPresenter.showSyveVioDialog(syveVioDefinition, this.presenter.currentMeasurement, Timestamp.Companion.now(), new PresenterRefreshCallback(this.presenter));
        return Unit.INSTANCE;
    }

    public SyveVioSelectedAction(SyveVioCardPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
