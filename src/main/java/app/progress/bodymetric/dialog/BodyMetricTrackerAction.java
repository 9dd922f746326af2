/*
 * Function1 called with the result of a body metric insert. Invoking it posts a signal on the
 * shared progress tracker bus, which the detail presenter observes in order to reload its list.
 */
package app.progress.bodymetric.dialog;

import velrato.android.common.structure.presentation.progress.BaseProgressTrackerBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion action for a body metric insert. It ignores the inserted result and the presenter,
 * and only notifies listeners that progress was tracked.
 */
public final class BodyMetricTrackerAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BodyMetricDialogPresenter presenter;

    @Override
    public Unit invoke(Integer integer) {
        // Posts null as a bare signal; subscribers get no payload and must reload on their own.
        BaseProgressTrackerBus.bus.progressTracked.post(null);
        return Unit.INSTANCE;
    }

    public BodyMetricTrackerAction(BodyMetricDialogPresenter presenter) {
        // Arity 1 for the single Integer argument, which invoke ignores.
        super(1);
        this.presenter = presenter;
    }
}
