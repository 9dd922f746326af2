/*
 * Returning false from onCreateActionMode means the action mode is never started, so the cut, copy
 * and paste menu never shows.
 */
package app.common.text;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** Refuses text selection action modes, so no cut/copy/paste menu opens. */
public final class DisabledActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
