/*
 * Forwards each clicked diary list item from the widget to the presenter's
 * DiaryItemClickInteractor.
 */
package i.a.a.a.a.f.x.weekdiary.widget;

import velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget;

import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItemClickInteractor;
import app.fit.client.structure.presentation.screen.diary.list.view.item.listener.DiaryItemClickListener;
import app.common.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class WeekDiaryItemClickBinder implements DiaryItemClickListener {
    public final WeekDiaryWidget widget;

    public WeekDiaryItemClickBinder(WeekDiaryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onItemClicked(ListItem item) {
        // The interactor is read from the presenter on every click, so it may be set after this
        // binder is created. It must be set before the first click, or the uninitialized-property
        // exception naming diaryItemClickInteractor is thrown.
        DiaryItemClickInteractor diaryItemClickInteractor = widget.getPresenter().diaryItemClickInteractor;
        if (diaryItemClickInteractor != null) {
            diaryItemClickInteractor.handleItemClick(item);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("diaryItemClickInteractor");
            throw null;
        }
    }
}
