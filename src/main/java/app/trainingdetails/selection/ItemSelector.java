/*
 * Tracks which diary items are selected, keeping each item once and in the order it was added.
 * SelectInteractor sets an item's selected flag and calls the package-private add or remove. Both
 * getters return new lists, so callers cannot change the selection. clear also resets the flag on
 * every item.
 */
package app.trainingdetails.selection;

import activity.planning.sync.Activity;
import app.diary.model.DiaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The diary items currently selected, in the order they were selected.
 */
public final class ItemSelector {
    private final ArrayList<DiaryItem> selectedItems = new ArrayList<>();

    public List<DiaryItem> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    /** The activities of the selected items. */
    public List<Activity> getSelection() {
        List<Activity> activities = new ArrayList<>();
        for (DiaryItem item : selectedItems) {
            activities.add(item.activity);
        }
        return activities;
    }

    void add(DiaryItem item) {
        // contains compares with equals, so an equal item added twice is stored only once.
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
        }
    }

    void remove(DiaryItem item) {
        selectedItems.remove(item);
    }

    public void clear() {
        for (DiaryItem item : selectedItems) {
            // Flags are reset before the list is emptied, while the items are still reachable.
            item.selected = false;
        }
        selectedItems.clear();
    }
}
