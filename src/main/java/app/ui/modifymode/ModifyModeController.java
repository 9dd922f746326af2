/*
 * Wraps one ModifyModeCallback so owners can query and end its mode. isModeActive delegates to the
 * callback. finishMode finishes the stored ActionMode only while one is active, which leads the
 * framework to call the callback's onDestroyActionMode.
 */
package app.ui.modifymode;

import androidx.appcompat.view.ActionMode;
import kotlin.jvm.internal.Intrinsics;


public abstract class ModifyModeController<Listener extends ModifyModeCallback.ModifyModeListener, Mode extends ModifyModeCallback<Listener>> {
    public final Mode modifyMode;

    public ModifyModeController(Mode mode) {
        if (mode != null) {
            this.modifyMode = mode;
        } else {
            Intrinsics.checkNotNullParameter(null, "modifyMode");
            throw null;
        }
    }

    public final boolean isModeActive() {
        return this.modifyMode.isActive();
    }

    /**
     * Calling this with no active mode does nothing, so it can be called freely.
     */
    public final void finishMode() {
        Mode mode = this.modifyMode;
        if (mode.isActive()) {
            ActionMode actionMode = mode.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
