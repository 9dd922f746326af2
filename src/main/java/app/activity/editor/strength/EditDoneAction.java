/*
 * Serves as the weight input's NEXT editor action: it reports onSetEditDone with the row's current
 * set index to the listener, if one is attached.
 */
package app.activity.editor.strength;

import y1.o;

public final class EditDoneAction extends y1.v.c.i_2 implements y1.v.b.a<o> {
    public final StrengthSetView2 parent;

    public EditDoneAction(StrengthSetView2 strengthSetView2) {
        super(0);
        this.parent = strengthSetView2;
    }

    @Override
    public o invoke() {
        StrengthSetView2.Listener listener = this.parent.listener;
        if (listener != null) {
            listener.onSetEditDone(this.parent.setIndex);
        }
        return o.a;
    }
}
