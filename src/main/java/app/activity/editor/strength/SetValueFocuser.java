/*
 * Puts the cursor in a row's set value input and selects all of its text, so the next keystroke
 * replaces the old value. It then asks the row's SoftKeyboardController to show the keyboard for
 * that input.
 */
package app.activity.editor.strength;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.R;

public final class SetValueFocuser implements Runnable {
    public final StrengthSetView2 parent;

    public SetValueFocuser(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }

    @Override
    public final void run() {
        ((AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input)).requestFocus();
        ((AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input)).selectAll();
        this.parent.getSoftKeyboardController().showKeyboard((AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input));
    }
}
