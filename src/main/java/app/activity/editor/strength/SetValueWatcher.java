/*
 * Turns each edit of a row's set value input into a clamped integer for the listener. After every
 * change it parses the text and forces it into the range from getMinValueOf to getMaxValueOf,
 * rewriting the field if the value was outside. It then reports onSetValueChanged with the row's
 * index and the final value.
 */
package app.activity.editor.strength;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.R;
import kotlin.jvm.internal.Intrinsics;


public final class SetValueWatcher implements TextWatcher {
    public final StrengthSetView2 parent;

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            try {
                // Empty text, a lone sign, decimals and numbers beyond int range all throw
                // NumberFormatException, which is swallowed, so the listener hears nothing until
                // the text parses.
                int parseInt = Integer.parseInt(editable.toString());
                int minValueOf = StrengthSetView2.getMinValueOf(this.parent);
                int maxValueOf = StrengthSetView2.getMaxValueOf(this.parent);
                // Example: a reps set allows 1 to 225, so typing "300" rewrites the field to "225"
                // and reports 225, and "0" becomes "1". replaceText detaches this watcher during
                // the rewrite, so the clamp does not re-enter afterTextChanged.
                if (parseInt > maxValueOf) {
                    StrengthSetView2 strengthSetView2 = this.parent;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "set_value_input");
                    StrengthSetView2.replaceText(strengthSetView2, appCompatEditText, String.valueOf(maxValueOf), this.parent.setValueWatcher);
                    parseInt = maxValueOf;
                } else if (parseInt < minValueOf) {
                    StrengthSetView2 strengthSetView22 = this.parent;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "set_value_input");
                    StrengthSetView2.replaceText(strengthSetView22, appCompatEditText2, String.valueOf(minValueOf), this.parent.setValueWatcher);
                    parseInt = minValueOf;
                }
                StrengthSetView2.Listener listener = this.parent.listener;
                if (listener != null) {
                    listener.onSetValueChanged(this.parent.setIndex, parseInt);
                }
            } catch (NumberFormatException unused) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SetValueWatcher(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }
}
