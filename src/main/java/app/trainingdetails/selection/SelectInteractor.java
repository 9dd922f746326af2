package app.trainingdetails.selection;

import app.diary.model.DiaryItem;

import z2.j;

/**
 * Selects and deselects diary items and answers the selection that results.
 */
public final class SelectInteractor {
    public final ItemSelector itemSelector = new ItemSelector();

    public j<ItemSelector> select(DiaryItem item) {
        item.selected = true;
        itemSelector.add(item);
        return j.c(itemSelector);
    }

    public j<ItemSelector> deselect(DiaryItem item) {
        item.selected = false;
        itemSelector.remove(item);
        return j.c(itemSelector);
    }
}
