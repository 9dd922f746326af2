/*
 * Base ActionMode callback for a modify mode. On creation it inflates the modify-mode menu. On
 * destruction it clears actionMode and notifies the listener. isActive is true only while
 * actionMode is non-null, and invalidateModeIfActive refreshes the menu only then. Nothing here
 * assigns actionMode, so whoever starts the mode must store it for isActive to report true.
 * listener must be set before the mode is destroyed.
 */
package app.ui.modifymode;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.pro.sweatequityfit.R;


public abstract class ModifyModeCallback<ListenerType extends app.ui.modifymode.ModifyModeCallback.ModifyModeListener> implements ActionMode.Callback {
    public ActionMode actionMode;
    public final AppCompatActivity activity;
    public ListenerType listener;

    public ModifyModeCallback(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            this.activity = appCompatActivity;
        } else {
            Intrinsics.checkNotNullParameter(null, "activity");
            throw null;
        }
    }

    public final boolean isActive() {
        return this.actionMode != null;
    }

    public interface ModifyModeListener {
        void onModifyModeDestroyed();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Both arguments must be non-null; returning true lets the framework go on and show the
        // mode.
        if (actionMode == null) {
            Intrinsics.checkNotNullParameter(null, "mode");
            throw null;
        } else if (menu != null) {
            actionMode.getMenuInflater().inflate(R.menu.menu_workout_editor_modify_mode, menu);
            return true;
        } else {
            Intrinsics.checkNotNullParameter(null, "menu");
            throw null;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        if (actionMode != null) {
            // Cleared before the listener runs, so isActive already reports false inside
            // onModifyModeDestroyed.
            this.actionMode = null;
            ListenerType listenertype = this.listener;
            // A missing listener throws, but only after actionMode has been cleared.
            if (listenertype != null) {
                listenertype.onModifyModeDestroyed();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "mode");
            throw null;
        }
    }

    public final void invalidateModeIfActive() {
        if (isActive()) {
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.invalidate();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
