/*
 * On click, passes null to the static emptyStateClicked's g.b, after checking that the presenter's
 * weekDiaryBus is set.
 */
package i.a.a.a.a.f.x.weekdiary.widget;

import android.view.View;

import app.ui.emptystate.EmptyStateSubscriber;
import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget;


public final class WeekDiaryBusClickListener implements View.OnClickListener {
    public final WeekDiaryWidget widget;

    public WeekDiaryBusClickListener(WeekDiaryWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View it) {
        // The instance read here only guards that the bus has been set; the call below goes
        // through the static field.
        EmptyStateSubscriber emptyStateSubscriber = widget.getPresenter().weekDiaryBus;
        if (emptyStateSubscriber != null) {
            EmptyStateSubscriber.emptyStateClicked.g.b(null);
        } else {
            // Clicking before weekDiaryBus is set throws Kotlin's uninitialized-property exception
            // naming it.
            Intrinsics.throwUninitializedPropertyAccessException("weekDiaryBus");
            throw null;
        }
    }
}
