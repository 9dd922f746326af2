/*
 * Callback for a tapped diary row; it receives the row's list item.
 */
package app.fit.client.structure.presentation.screen.diary.list.view.item.listener;

import app.common.list.ListItem;

/**
 * Told when a diary row is tapped.
 */
public interface DiaryItemClickListener {
    void onItemClicked(ListItem item);
}
