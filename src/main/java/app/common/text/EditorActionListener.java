/*
 * Compares the keyboard's action id with the chosen action's IME constant and runs the action only
 * when they match.
 */
package app.common.text;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.keyboard.EditorActions;
import kotlin.jvm.functions.Function0;

/** Runs the given action when the input's editor action is the one given (e.g. NEXT). */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Function0<?> action;
    public final EditorActions.Action editorAction;

    public EditorActionListener(Function0<?> action, EditorActions.Action editorAction) {
        this.action = action;
        this.editorAction = editorAction;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other id returns false, which leaves the text view's default handling in place.
        if (actionId != editorAction.imeAction) {
            return false;
        }
        action.invoke();
        // Returning true marks the action as handled. The view's own handling, such as moving
        // focus on NEXT or closing the keyboard on DONE, then does not run.
        return true;
    }
}
