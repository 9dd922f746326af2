/*
 * Routes taps and swipes on rows of the exercise list to the training-details presenter. Both
 * handlers look up the row by adapter position in the presenter's items list, so positions must
 * match that list. Rows that are neither a DiaryItem nor a DiaryGroup are not acted on. A swipe on
 * an item toggles its own selection through the selection interactor, and a swipe on a group
 * passes the group's current all-selected state to the presenter.
 */
package app.trainingdetails.listeners;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import app.common.list.ListItem;
import app.common.util.ViewUtils;
import app.diary.adapter.ExerciseListAdapter;
import app.diary.group.DiaryGroup;
import app.diary.model.DiaryItem;
import app.trainingdetails.presentation.PresenterCallback;
import app.trainingdetails.presentation.TrainingDetailsPresenter;
import app.trainingdetails.selection.SelectInteractor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import z2.j;

public final class DiaryItemActionHandler implements ExerciseListAdapter.ItemClickListener {
    public final TrainingDetailsActivity activity;

    public DiaryItemActionHandler(TrainingDetailsActivity trainingDetailsActivity) {
        this.activity = trainingDetailsActivity;
    }

    @Override
    public void onItemSelected(int i) {
        TrainingDetailsPresenter presenter = this.activity.getPresenter();
        ListItem listItem = presenter.items.get(i);
        if (listItem instanceof DiaryItem) {
            presenter.selectItem((DiaryItem) listItem);
        } else if (listItem instanceof DiaryGroup) {
            presenter.selectGroup((DiaryGroup) listItem, true);
        }
        TrainingDetailsPresenter.PresenterView presenterView = presenter.view;
        // Runs after every tap, even one on a row of neither type.
        presenterView.setAction(DiaryItem.ItemAction.SELECT);
    }

    @Override
    public void onItemSwiped(int i) {
        TrainingDetailsPresenter presenter = this.activity.getPresenter();
        ListItem listItem = presenter.items.get(i);
        if (listItem instanceof DiaryItem) {
            DiaryItem diaryItem = (DiaryItem) listItem;
            j result;
            // An item that is already selected is deselected; otherwise it is selected, and only
            // that branch records a "swipe" interaction.
            if (diaryItem.selected) {
                SelectInteractor selectInteractor = presenter.selectInteractor;
                result = selectInteractor.deselect(diaryItem);
            } else {
                presenter.trackInteraction("swipe");
                SelectInteractor selectInteractor2 = presenter.selectInteractor;
                result = selectInteractor2.select(diaryItem);
            }
            // The interactor's result is subscribed under the presenter's subscriptions, with a
            // PresenterCallback on the same presenter handling the outcome.
            ViewUtils.subscribe(presenter.subscriptions, result, new PresenterCallback(presenter));
        }
        if (listItem instanceof DiaryGroup) {
            DiaryGroup diaryGroup = (DiaryGroup) listItem;
            List<DiaryItem> list = diaryGroup.items;
            // Stays true only when every item of the group is selected
            boolean allSelected = true;
            // A List is always a Collection, so this only tests for emptiness. An empty group
            // skips the loop and counts as all selected. For items selected, unselected, selected,
            // the loop stops at the second and leaves false.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<DiaryItem> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!((DiaryItem) it.next()).selected) {
                            allSelected = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // The flag reflects the group as it was before this swipe.
            presenter.updateGroupSelection(diaryGroup, allSelected, "swipe");
        }
    }
}
