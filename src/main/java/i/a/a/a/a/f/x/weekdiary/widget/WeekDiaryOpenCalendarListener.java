/*
 * On click, opens the diary at the current moment through the presenter's ActivityNavigator.
 */
package i.a.a.a.a.f.x.weekdiary.widget;

import android.view.View;

import app.navigation.ActivityNavigator;
import app.measure.Timestamp;
import velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget;

import kotlin.jvm.internal.Intrinsics;

public final class WeekDiaryOpenCalendarListener implements View.OnClickListener {
    public final WeekDiaryWidget widget;

    public WeekDiaryOpenCalendarListener(WeekDiaryWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View it) {
        // The navigator is looked up per click, so it must be set before any click but not before
        // this listener is created.
        ActivityNavigator activityNavigator = widget.getPresenter().navigator;
        if (activityNavigator != null) {
            // The time is taken at click time, not when the listener was built; false, null and 4
            // are passed as given.
            ActivityNavigator.openDiary(activityNavigator, false, Timestamp.Companion.now(), null, 4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
    }
}
