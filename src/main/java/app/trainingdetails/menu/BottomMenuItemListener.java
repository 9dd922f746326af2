/*
 * Dispatches bottom menu clicks by item id to the matching callback of the controller's
 * MenuListener, one callback per action. Unknown ids reach the default branch and do nothing. The
 * listener is fetched from the controller on each click, so replacing the controller's
 * menuListener affects the next click.
 */
package app.trainingdetails.menu;

import android.view.MenuItem;

import velrato.android.common.structure.presentation.widget.menu.BottomMenu;
import velrato.android.virtuagym.pro.sweatequityfit.R;

public final class BottomMenuItemListener implements BottomMenu.OnMenuItemClickedListener {
    public final BottomMenuController controller;

    public BottomMenuItemListener(BottomMenuController bottomMenuController) {
        this.controller = bottomMenuController;
    }

    @Override
    public void onMenuItemClicked(MenuItem menuItem) {
        // Using resource ids as case labels needs them to be compile-time constants, which holds
        // for an application module's R class but not for a library module's.
        switch (menuItem.getItemId()) {
            case R.id.link:
                this.controller.getMenuListener().onLink();
                return;
            case R.id.mark_done:
                this.controller.getMenuListener().onMarkDone();
                return;
            case R.id.mark_undone:
                this.controller.getMenuListener().onMarkUndone();
                return;
            case R.id.menu_delete:
                this.controller.getMenuListener().onDelete();
                return;
            case R.id.menu_duplicate:
                this.controller.getMenuListener().onDuplicate();
                return;
            case R.id.menu_move:
                this.controller.getMenuListener().onMove();
                return;
            case R.id.unlink:
                this.controller.getMenuListener().onUnlink();
                return;
            default:
                return;
        }
    }
}
