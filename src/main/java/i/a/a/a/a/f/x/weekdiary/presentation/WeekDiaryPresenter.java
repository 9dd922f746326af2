/*
 * Holds the week diary's state: a subscription holder, the collaborators that the widget listeners
 * reach into directly, and the view the list updater drives.
 */
package i.a.a.a.a.f.x.weekdiary.presentation;

import app.navigation.ActivityNavigator;
import app.fit.client.structure.presentation.screen.diary.list.model.DiaryItemClickInteractor;
import app.ui.emptystate.EmptyStateSubscriber;
import app.ui.emptystate.WeekDiaryDayFactory;
import app.common.list.ListItem;
import app.base.presenter.BasePresenter;

import java.util.List;

import z2.a0.b;

public final class WeekDiaryPresenter extends BasePresenter {
    /**
     * Created eagerly, unlike the fields below, which stay null until set and are null-checked by
     * each caller at use.
     */
    public final b subscriptions = new b();
    public EmptyStateSubscriber weekDiaryBus;
    public ActivityNavigator navigator;
    public WeekDiaryDayFactory dayFactory;
    public DiaryItemClickInteractor diaryItemClickInteractor;
    public WeekDiaryView view;

    /**
     * WeekDiaryListUpdater always calls hideLoading before either showItems or showEmptyState, and
     * calls hideEmptyState only before showItems.
     */
    public interface WeekDiaryView {
        void showItems(List<ListItem> list);

        void showLoading();

        void hideLoading();

        void showEmptyState();
        void hideEmptyState();
    }
}
