/*
 * Callback that pushes a freshly built list to the presenter's view. A non-empty list hides the
 * empty state and the loading indicator, then shows the items. An empty list hides the loading
 * indicator, then shows the empty state. The presenter's view is read again before each view call,
 * and each read throws Kotlin's uninitialized-property exception if view is null.
 */
package i.a.a.a.a.f.x.weekdiary.presentation;

import java.util.List;

import app.common.list.ListItem;
import y1.o;
import y1.v.b.l;
import kotlin.jvm.internal.Intrinsics;
import y1.v.c.i_2;

public final class WeekDiaryListUpdater extends i_2 implements l {
    /**
     * Read on each invocation, so the view may be attached after this updater is created.
     */
    public final WeekDiaryPresenter presenter;

    public WeekDiaryListUpdater(WeekDiaryPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a List throws ClassCastException here.
        List it = (List) obj;
        if (it != null) {
            WeekDiaryPresenter weekDiaryPresenter = this.presenter;
            if (weekDiaryPresenter != null) {
                // An empty list skips showItems entirely, so the previously shown items are not
                // replaced with an empty list.
                if (!it.isEmpty()) {
                    WeekDiaryPresenter.WeekDiaryView weekDiaryView = weekDiaryPresenter.view;
                    if (weekDiaryView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    // An empty state left from an earlier load goes, and the indicator is cleared
                    // before the items appear.
                    weekDiaryView.hideEmptyState();
                    WeekDiaryPresenter.WeekDiaryView weekDiaryView2 = weekDiaryPresenter.view;
                    if (weekDiaryView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    weekDiaryView2.hideLoading();
                    WeekDiaryPresenter.WeekDiaryView weekDiaryView3 = weekDiaryPresenter.view;
                    if (weekDiaryView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    // The same list object passed in is handed to the view.
                    weekDiaryView3.showItems(it);
                } else {
                    WeekDiaryPresenter.WeekDiaryView weekDiaryView4 = weekDiaryPresenter.view;
                    if (weekDiaryView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    // The indicator is cleared, then the empty state shows.
                    weekDiaryView4.hideLoading();
                    WeekDiaryPresenter.WeekDiaryView weekDiaryView5 = weekDiaryPresenter.view;
                    if (weekDiaryView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    weekDiaryView5.showEmptyState();
                }
                return o.a;
            }
            // A null presenter throws here.
            throw null;
        }
        // A null list reaches Kotlin's parameter check, which throws.
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
