/*
 * NEXT action of a row's set value input. When a weight input is shown, it posts a
 * WeightInputFocuser on that input, to run on a later turn of its message queue. Otherwise it
 * reports onSetEditDone with the row's current set index.
 */
package app.activity.editor.strength;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.R;

import y1.o;

public final class WeightEditDoneAction extends y1.v.c.i_2 implements y1.v.b.a<o> {
    public final StrengthSetView2 parent;

    public WeightEditDoneAction(StrengthSetView2 strengthSetView2) {
        super(0);
        this.parent = strengthSetView2;
    }

    @Override
    public o invoke() {
        if (this.parent.showWeight) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) this.parent.findCachedViewById(R.id.weight_input);
            appCompatEditText.post(new WeightInputFocuser(this.parent));
        } else {
            StrengthSetView2.Listener listener = this.parent.listener;
            if (listener != null) {
                listener.onSetEditDone(this.parent.setIndex);
            }
        }
        return o.a;
    }
}
