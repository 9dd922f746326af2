/*
 * A Runnable that focuses the strength set's weight field. It finds the field through the parent's
 * view cache, focuses it and selects its text so that typing replaces it, then asks the parent's
 * keyboard controller to show the keyboard.
 */
package app.activity.editor.strength;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.R;

/**
 * Focuses the weight input, selects its text and shows the soft keyboard.
 */
public final class WeightInputFocuser implements Runnable {
    public final StrengthSetView2 parent;

    public WeightInputFocuser(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }

    @Override
    public final void run() {
        AppCompatEditText input = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
        input.requestFocus();
        input.selectAll();
        this.parent.getSoftKeyboardController().showKeyboard(input);
    }
}
