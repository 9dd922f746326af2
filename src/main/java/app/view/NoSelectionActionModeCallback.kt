package app.view

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** An action mode that never starts, so a field shows no copy and paste menu. */
class NoSelectionActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = false
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}
