/*
 * Turns a tapped list row into navigation: a diary row opens the diary at that row's day, and any
 * other item is ignored.
 */
package app.fit.client.structure.presentation.screen.diary.list.model;

import app.common.list.ListItem;
import app.navigation.ActivityNavigator;

/**
 * A tapped week diary row opens the diary at the row's day.
 */
public class DiaryItemClickInteractor {
    /**
     * This must be set before the first click arrives.
     */
    public ActivityNavigator navigator;

    public void handleItemClick(ListItem item) {
        if (item instanceof DiaryItem) {
            navigator.openDiary(false, ((DiaryItem) item).getTimestamp());
        }
    }
}
