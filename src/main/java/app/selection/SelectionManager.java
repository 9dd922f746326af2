/*
 * Applies bulk and single selection operations over a public list of items, passing each call on
 * to an item only when it implements Selectable. The manager keeps no selection state of its own:
 * state lives in the items. Items that are not Selectable are skipped by select and deselect, and
 * they always count as unselected in getSelectedItems.
 */
package app.selection;

import java.util.ArrayList;
import java.util.List;

public class SelectionManager<SelectableItem> {
    public List<SelectableItem> items = new ArrayList<>();

    public final void deselectAll() {
        for (SelectableItem selectableItem : this.items) {
            deselectItem(selectableItem);
        }
    }

    public final List<SelectableItem> getSelectedItems() {
        ArrayList<SelectableItem> arrayList = new ArrayList<>();
        for (SelectableItem selectableItem : this.items) {
            boolean z = false;
            Selectable selectable = selectableItem instanceof Selectable ? (Selectable) selectableItem : null;
            if (selectable != null) {
                z = selectable.isSelected();
            }
            if (z) {
                arrayList.add(selectableItem);
            }
        }
        return arrayList;
    }

    public final void selectAll() {
        for (SelectableItem selectableItem : this.items) {
            selectItem(selectableItem);
        }
    }

    /**
     * Compares counts only. With two items where one is not Selectable, it returns false even
     * after selectAll. An empty list returns true.
     */
    public final boolean allSelected() {
        return getSelectedItems().size() == this.items.size();
    }

    public final void deselectItem(SelectableItem selectableitem) {
        Selectable selectable = selectableitem instanceof Selectable ? (Selectable) selectableitem : null;
        if (selectable != null) {
            selectable.deselect();
        }
    }

    public final void selectItem(SelectableItem selectableitem) {
        Selectable selectable = selectableitem instanceof Selectable ? (Selectable) selectableitem : null;
        if (selectable != null) {
            selectable.select();
        }
    }
}
