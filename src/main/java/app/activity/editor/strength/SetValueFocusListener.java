/*
 * Styles a row's set value input by focus state and keeps the field from being left empty. Gaining
 * focus tints the input with the accent color and reports onSetFocused with the row's set index.
 * Losing focus clears the tint. If the text is then empty, it writes the set's minimum value back
 * through replaceText with setValueWatcher detached, so the refill does not reach
 * onSetValueChanged.
 */
package app.activity.editor.strength;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import app.common.view.ViewUtils;
import app.resources.R;
import kotlin.jvm.internal.Intrinsics;


public final class SetValueFocusListener implements View.OnFocusChangeListener {
    public final StrengthSetView2 parent;

    public SetValueFocusListener(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "set_value_input");
            // getAccentColor throws while the field is null; the row's constructor assigns it
            // before any input is wired.
            ViewCompat.setBackgroundTintList(appCompatEditText, ColorStateList.valueOf(this.parent.getAccentColor().getColor()));
            StrengthSetView2.Listener listener = this.parent.listener;
            if (listener != null) {
                listener.onSetFocused(this.parent.setIndex);
                return;
            }
            return;
        }
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "set_value_input");
        ViewUtils.setBackgroundTint(appCompatEditText2, R.color.transparent);
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) this.parent.findCachedViewById(R.id.set_value_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "set_value_input");
        CharSequence text = appCompatEditText3.getText();
        // Only an empty field is refilled; any other text, even text that does not parse, stays as
        // typed. Example: clearing the field and tapping away shows "1", since the minimum is 1.
        if (text == null || text.length() == 0) {
            StrengthSetView2 strengthSetView2 = this.parent;
            AppCompatEditText appCompatEditText4 = (AppCompatEditText) strengthSetView2.findCachedViewById(R.id.set_value_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText4, "set_value_input");
            StrengthSetView2.replaceText(strengthSetView2, appCompatEditText4, String.valueOf(StrengthSetView2.getMinValueOf(this.parent)), this.parent.setValueWatcher);
        }
    }
}
