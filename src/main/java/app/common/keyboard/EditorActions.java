/*
 * Pairs each supported action with its EditorInfo constant. EditorActionListener compares that
 * constant with the action id the keyboard reports.
 */
package app.common.keyboard;

import android.view.inputmethod.EditorInfo;

/** Soft keyboard editor actions an input can answer to. */
public final class EditorActions {
    public enum Action {
        NEXT(EditorInfo.IME_ACTION_NEXT),
        DONE(EditorInfo.IME_ACTION_DONE);

        public final int imeAction;

        Action(int imeAction) {
            this.imeAction = imeAction;
        }
    }
}
