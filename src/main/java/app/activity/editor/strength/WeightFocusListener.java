/*
 * Applies the set value focus handling to the weight input. Gaining focus tints the input with the
 * accent color and reports onWeightFocused with the row's set index. Losing focus clears the tint.
 * If the field is then empty, it writes ViewUtils.formatDecimal(0.0f) back through replaceText
 * with weightWatcher detached, so no onWeightChanged is sent for that refill.
 */
package app.activity.editor.strength;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import app.common.view.ViewUtils;
import app.resources.R;
import kotlin.jvm.internal.Intrinsics;


public final class WeightFocusListener implements View.OnFocusChangeListener {
    public final StrengthSetView2 parent;

    public WeightFocusListener(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "weight_input");
            // The accent is read through getAccentColor when focus arrives, and that call throws
            // if the field is null.
            ViewCompat.setBackgroundTintList(appCompatEditText, ColorStateList.valueOf(this.parent.getAccentColor().getColor()));
            StrengthSetView2.Listener listener = this.parent.listener;
            if (listener != null) {
                listener.onWeightFocused(this.parent.setIndex);
                return;
            }
            return;
        }
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "weight_input");
        ViewUtils.setBackgroundTint(appCompatEditText2, R.color.transparent);
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
        Intrinsics.checkExpressionValueIsNotNull(appCompatEditText3, "weight_input");
        CharSequence text = appCompatEditText3.getText();
        // Only emptiness is checked; any other leftover text, even text that does not parse, is
        // left in place.
        if (text == null || text.length() == 0) {
            StrengthSetView2 strengthSetView2 = this.parent;
            AppCompatEditText appCompatEditText4 = (AppCompatEditText) strengthSetView2.findCachedViewById(R.id.weight_input);
            Intrinsics.checkExpressionValueIsNotNull(appCompatEditText4, "weight_input");
            StrengthSetView2.replaceText(strengthSetView2, appCompatEditText4, ViewUtils.formatDecimal(0.0f), this.parent.weightWatcher);
        }
    }
}
