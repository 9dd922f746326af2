/*
 * Keeps the bottom menu sheet for a diary selection in step with that selection, deciding which
 * actions are shown or enabled. Menu clicks go out through the MenuListener held here (see
 * BottomMenuItemListener). updateMenu reads link state from linkableValidator and completion state
 * from the selected items, so linkableValidator must be assigned before updateMenu is called.
 */
package app.trainingdetails.menu;

import velrato.android.virtuagym.pro.sweatequityfit.R;

import activity.health.resource.LinkableValidator;
import app.common.menu.BaseMenuSheet;
import app.diary.model.DiaryItem;
import app.trainingdetails.selection.ItemSelector;

import java.util.Iterator;

public final class BottomMenuController extends BaseMenuSheet {
    public LinkableValidator linkableValidator;
    public MenuListener menuListener;

    public interface MenuListener {
        void onDelete();

        void onDuplicate();

        void onLink();

        void onMarkDone();

        void onMarkUndone();

        void onMove();

        void onUnlink();
    }

    public final MenuListener getMenuListener() {
        return this.menuListener;
    }

    /**
     * The menu keeps whatever state was last written here, so this has to run again whenever the
     * selection changes.
     */
    public final void updateMenu(ItemSelector itemSelector) {
        LinkableValidator linkableValidator2 = this.linkableValidator;
        boolean canLink = linkableValidator2.canLink(itemSelector.getSelection());
        LinkableValidator linkableValidator3 = this.linkableValidator;
        // Link and unlink never show together. A linked selection shows only an enabled unlink. An
        // unlinked selection shows link, enabled only when canLink holds, and hides unlink.
        // isLinked is checked first, so canLink only matters for an unlinked selection.
        if (linkableValidator3.isLinked(itemSelector.getSelection())) {
            getBottomMenu().getMenu().findItem(R.id.link).setVisible(false);
            getBottomMenu().getMenu().findItem(R.id.unlink).setEnabled(true);
            getBottomMenu().getMenu().findItem(R.id.unlink).setVisible(true);
        } else if (canLink) {
            getBottomMenu().getMenu().findItem(R.id.link).setVisible(true);
            getBottomMenu().getMenu().findItem(R.id.link).setEnabled(true);
            getBottomMenu().getMenu().findItem(R.id.unlink).setVisible(false);
        } else {
            getBottomMenu().getMenu().findItem(R.id.link).setVisible(true);
            getBottomMenu().getMenu().findItem(R.id.link).setEnabled(false);
            getBottomMenu().getMenu().findItem(R.id.unlink).setVisible(false);
        }
        Iterator<DiaryItem> it = itemSelector.getSelectedItems().iterator();
        // Both flags start false, so an empty selection leaves them false and ends with only mark
        // done shown.
        boolean hasCompleted = false;
        boolean hasUnselected = false;
        while (it.hasNext()) {
            DiaryItem next = it.next();
            if (next.isCompleted()) {
                hasCompleted = true;
            }
            // A single item whose selected field is false sets hasUnselected for the whole list.
            if (!next.selected) {
                hasUnselected = true;
            }
        }
        // Without a completed item only mark done is shown. With one, mark done shows if any
        // item is unselected, otherwise mark undone.
        if (hasCompleted) {
            if (hasUnselected) {
                getBottomMenu().getMenu().findItem(R.id.mark_done).setVisible(true);
                getBottomMenu().getMenu().findItem(R.id.mark_undone).setVisible(false);
            } else {
                getBottomMenu().getMenu().findItem(R.id.mark_undone).setVisible(true);
                getBottomMenu().getMenu().findItem(R.id.mark_done).setVisible(false);
            }
        } else {
            getBottomMenu().getMenu().findItem(R.id.mark_undone).setVisible(false);
            getBottomMenu().getMenu().findItem(R.id.mark_done).setVisible(true);
        }
        // After every visibility and enabled flag is set, the menu from getBottomMenu() and the
        // inherited bottomMenu field are each told to refresh.
        getBottomMenu().updateMenu();
        this.bottomMenu.updateMenu();
    }
}
