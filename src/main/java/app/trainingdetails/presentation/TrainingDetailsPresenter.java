/*
 * Builds the day's list from activities loaded either by date through eventRepository or by
 * workout through activityQueries, keeping only the chosen day's items unless a date is set. The
 * selection lives in selectInteractor's itemSelector, and each change redraws through
 * onSelectionChanged. Menu actions change flags on the selected or listed activities, mark them
 * dirty and write them through activityStore. They then clear the selection and reload the same
 * workout day once every write succeeds. view must be set before load, and release clears the
 * pending subscriptions.
 */
package app.trainingdetails.presentation;

import activity.db.ActivityQueries;
import activity.db.ActivityStore;
import activity.planning.sync.Activity;
import app.common.list.ListItem;
import app.common.util.ViewUtils;
import app.diary.group.DiaryGroup;
import app.diary.model.DiaryItem;
import app.sync2.SyncServiceStarter;
import app.trainingdetails.menu.BottomMenuController;
import app.trainingdetails.selection.ItemSelector;
import app.trainingdetails.selection.SelectInteractor;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the exercises of one workout day and acts on the selection made in the list and the
 * bottom menu.
 */
public final class TrainingDetailsPresenter implements BottomMenuController.MenuListener {

    /**
     * Both showActivities and onSelectionChanged call showItems before showSelection.
     */
    public interface PresenterView {
        void setAction(DiaryItem.ItemAction action);

        void showItems(List<ListItem> items);

        void showSelection(ItemSelector itemSelector);
    }

    /**
     * showActivities replaces this list rather than changing it in place. It holds the DiaryItems
     * of the current day, and setWorkoutChecked and startSelection walk it.
     */
    public List<ListItem> items = new ArrayList<>();
    public PresenterView view;
    public SelectInteractor selectInteractor = new SelectInteractor();
    /**
     * release calls clear, which unsubscribes everything added so far. In RxJava, clear, unlike
     * unsubscribe, still lets the composite accept later subscriptions.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public SyncServiceStarter syncCommander;
    public ActivityQueries activityQueries;
    public ActivityStore activityStore;
    /**
     * Holds "tap" after selectItem, or the label passed to updateGroupSelection.
     */
    public String lastInteraction;
    public long workoutLocalId;
    /**
     * The plan day index to show; an activity whose planDayIndex is null counts as day 0.
     */
    public int day;
    /** Set when the diary is opened at a date: the activities planned on it are shown instead. */
    public app.measure.Timestamp date;
    public app.fit.client.structure.presentation.screen.diary.list.model.EventRepository eventRepository;
    public app.navigation.ActivityNavigator navigator;

    /** Loads the activities of the workout's day, in order. */
    public void load(long workoutLocalId, int day) {
        this.workoutLocalId = workoutLocalId;
        this.day = day;
        // The workout id and day are stored first because write reloads with them after every
        // change. When date is set, the query uses date and ignores workoutLocalId.
        ViewUtils.subscribe(subscriptions, date != null ? eventRepository.getActivities(date, 1)
                : activityQueries.getActivitiesByTimestamp(workoutLocalId), this::showActivities);
    }

    public void showActivities(List<Activity> activities) {
        // The selection is cleared on every load, because each load builds new DiaryItem objects.
        selectInteractor.itemSelector.clear();
        List<ListItem> dayItems = new ArrayList<>();
        for (Activity activity : activities) {
            // For example, with day 0 an activity whose index is null is kept and one with index 2
            // is dropped; when a date is set, every activity is kept whatever its index.
            int index = activity.planDayIndex == null ? 0 : activity.planDayIndex;
            if (date != null || index == day) {
                dayItems.add(new DiaryItem(activity));
            }
        }
        items = dayItems;
        view.showItems(items);
        view.showSelection(selectInteractor.itemSelector);
    }

    public void onSelectionChanged(ItemSelector itemSelector) {
        view.showItems(items);
        view.showSelection(itemSelector);
    }

    public void trackInteraction(String interaction) {
        lastInteraction = interaction;
    }

    /** A tap toggles the item's selection. */
    public void selectItem(DiaryItem item) {
        trackInteraction("tap");
        // The choice follows the item's own selected flag. The interactor's result reaches
        // PresenterCallback, which calls onSelectionChanged.
        ViewUtils.subscribe(subscriptions, item.selected ? selectInteractor.deselect(item) : selectInteractor.select(item),
                new PresenterCallback(this));
    }

    public void selectGroup(DiaryGroup group, boolean select) {
        // Unlike selectItem, the results of select and deselect are not used here; the view is
        // refreshed once after the loop, from itemSelector.
        for (DiaryItem item : group.items) {
            if (select) {
                selectInteractor.select(item);
            } else {
                selectInteractor.deselect(item);
            }
        }
        onSelectionChanged(selectInteractor.itemSelector);
    }

    /** A fully selected group is deselected, any other is selected. */
    public void updateGroupSelection(DiaryGroup group, boolean allSelected, String interaction) {
        trackInteraction(interaction);
        // For example, a group with allSelected true passes false, so every item in it is
        // deselected.
        selectGroup(group, !allSelected);
    }

    /** Selects the item; with play set, the whole day is selected and the player opens on it at the item. */
    public void startSelection(DiaryItem item, boolean play) {
        selectInteractor.select(item);
        if (play) {
            // localIds is sized for every item and trimmed by copyOf to count, the number of
            // DiaryItems. seekTo is the tapped item's position among them, found by reference:
            // items A, B, C with B tapped give ids of A, B, C and seekTo 1. If the item is not
            // listed, seekTo stays 0.
            long[] localIds = new long[items.size()];
            int count = 0;
            int seekTo = 0;
            for (ListItem listItem : items) {
                if (listItem instanceof DiaryItem) {
                    selectInteractor.select((DiaryItem) listItem);
                    if (listItem == item) {
                        seekTo = count;
                    }
                    localIds[count++] = ((DiaryItem) listItem).activity.localId;
                }
            }
            navigator.openActivityPlayer(java.util.Arrays.copyOf(localIds, count), seekTo);
        }
        onSelectionChanged(selectInteractor.itemSelector);
    }

    public void checkWorkout() {
        // The current time is never zero, so this always marks the day done.
        setWorkoutChecked(System.currentTimeMillis());
    }

    /** A non-zero value marks every exercise of the day done, zero marks them undone. */
    public void setWorkoutChecked(long checked) {
        List<Activity> activities = new ArrayList<>();
        for (ListItem listItem : items) {
            if (listItem instanceof DiaryItem) {
                activities.add(((DiaryItem) listItem).activity);
            }
        }
        // Only zero against non-zero matters: setWorkoutChecked(0) marks every listed activity
        // undone, and any other value, negative included, marks it done.
        setDone(activities, checked != 0L);
    }

    private void setDone(List<Activity> activities, boolean done) {
        for (Activity activity : activities) {
            // The flag is set on the given objects themselves before any write is built.
            activity.done = done;
        }
        write(activities, false);
    }

    private void write(List<Activity> activities, boolean delete) {
        List<Single<?>> writes = new ArrayList<>();
        for (Activity activity : activities) {
            // Every activity is flagged dirty before its write is built, including those about to
            // be deleted.
            activity.dirty = true;
            writes.add(delete ? activityStore.deleteByLocalId(activity) : activityStore.updateActivity(activity));
        }
        // The selection is cleared on both paths. With nothing to write, the view refreshes at
        // once and no reload happens.
        selectInteractor.itemSelector.clear();
        if (writes.isEmpty()) {
            onSelectionChanged(selectInteractor.itemSelector);
            return;
        }
        // zip emits only after every write succeeds, with args.length as the count, and only then
        // does load redraw the day. If any write fails, zip fails and the reload is skipped.
        ViewUtils.subscribe(subscriptions, Single.zip(writes, args -> args.length),
                count -> load(workoutLocalId, day));
    }

    private void setLinked(boolean linked) {
        // For example, with A, B and C selected in the order getSelection returns, linking leaves
        // A and B linked and C unlinked, and unlinking clears all three.
        List<Activity> selection = selectInteractor.itemSelector.getSelection();
        for (int i = 0; i < selection.size(); i++) {
            // The last activity of a linked run is not linked to the one after it.
            selection.get(i).linkedToNextInOrder = linked && i < selection.size() - 1;
        }
        write(selection, false);
    }

    @Override
    public void onDelete() {
        // Deletion goes through write with delete set, so the activities are flagged dirty, the
        // selection is cleared and the day reloads after the deletes.
        write(selectInteractor.itemSelector.getSelection(), true);
    }

    @Override
    public void onDuplicate() {
        // Copying exercises is the workout editor's part; the selection is dropped.
        selectInteractor.itemSelector.clear();
        onSelectionChanged(selectInteractor.itemSelector);
    }

    @Override
    public void onLink() {
        setLinked(true);
    }

    @Override
    public void onMarkDone() {
        // Marking done here applies only to the selection; setWorkoutChecked covers the whole
        // listed day.
        setDone(selectInteractor.itemSelector.getSelection(), true);
    }

    @Override
    public void onMarkUndone() {
        setDone(selectInteractor.itemSelector.getSelection(), false);
    }

    @Override
    public void onMove() {
        // Moving to another day is the week diary's part; the selection is dropped.
        selectInteractor.itemSelector.clear();
        onSelectionChanged(selectInteractor.itemSelector);
    }

    @Override
    public void onUnlink() {
        setLinked(false);
    }

    public void release() {
        subscriptions.clear();
    }
}
