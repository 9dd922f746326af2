/*
 * Kotlin function object run when a body metric definition is chosen on a progress card. It reads
 * the dialog presenter and the current measurement from the card presenter it holds. It also
 * passes a PresenterRefreshCallback, built on that same presenter, as the dialog's callback.
 */
package app.progress.bodymetric.dialog;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import app.measure.Timestamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a chosen definition by opening the entry dialog with the card's current measurement as
 * the preset value.
 */
public final class BodyMetricSelectedAction extends Lambda<Unit> implements Function1<BodyMetricDefinition, Unit> {
    public final BodyMetricCardPresenter presenter;

    @Override
    public Unit invoke(BodyMetricDefinition bodyMetricDefinition) {
        // The time is always now, so entries from this path are dated at the moment the dialog
        // opens, not when it is confirmed.
        this.presenter.bodyMetricDialogPresenter.showBodyMetricDialog(bodyMetricDefinition, this.presenter.currentMeasurement, Timestamp.Companion.now(), new PresenterRefreshCallback(this.presenter));
        return Unit.INSTANCE;
    }

    public BodyMetricSelectedAction(BodyMetricCardPresenter presenter) {
        // Arity 1 matches Function1: one definition in, Unit out.
        super(1);
        this.presenter = presenter;
    }
}
