/*
 * Turns each edit of a row's weight input into a clamped Weight for the listener. The text is
 * parsed as a float, held between 0 and 999.9, and rewritten through replaceText when it was
 * outside that range. The value is reported by onWeightChanged with the unit of the bound set's
 * current weight, so typing never changes the unit.
 */
package app.activity.editor.strength;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.common.view.ViewUtils;
import app.measure.Weight;
import app.resources.R;
import kotlin.jvm.internal.Intrinsics;


public final class WeightWatcher implements TextWatcher {
    public final StrengthSetView2 parent;

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            try {
                // Empty or partial text such as "." or "-" throws NumberFormatException, which is
                // caught and ignored, so nothing is reported until the field parses.
                float parseFloat = Float.parseFloat(editable.toString());
                // Example: "1200" becomes the formatDecimal text of 999.9 and 999.9 is reported,
                // while "-3" becomes the formatted 0 and 0 is reported. The watcher is detached
                // during the rewrite, so it does not run again on its own text.
                if (parseFloat > 999.9f) {
                    parseFloat = 999.9f;
                    String maxText = ViewUtils.formatDecimal(999.9f);
                    StrengthSetView2 strengthSetView2 = this.parent;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "weight_input");
                    StrengthSetView2.replaceText(strengthSetView2, appCompatEditText, maxText, this.parent.weightWatcher);
                } else if (parseFloat < 0.0f) {
                    parseFloat = 0.0f;
                    String minText = ViewUtils.formatDecimal(0.0f);
                    StrengthSetView2 strengthSetView22 = this.parent;
                    AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText2, "weight_input");
                    StrengthSetView2.replaceText(strengthSetView22, appCompatEditText2, minText, this.parent.weightWatcher);
                }
                StrengthSetView2.Listener listener = this.parent.listener;
                if (listener != null) {
                    // getSet throws if no set is bound yet.
                    listener.onWeightChanged(this.parent.setIndex, new Weight(parseFloat, this.parent.getSet().weight.getUnit()));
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

    public WeightWatcher(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }
}
