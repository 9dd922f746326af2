/*
 * A function object over a clicked view; each invocation runs a new SetValueFocuser for the parent
 * row.
 */
package unnamed;

import android.view.View;

import app.activity.editor.strength.SetValueFocuser;
import app.activity.editor.strength.StrengthSetView2;

import y1.o;

/**
 * Tap on a strength set row's value input (1) or on its background (0): focuses the value input,
 * selects it and shows the keyboard.
 */
public final class SetValueInputClickAction extends y1.v.c.i_2 implements y1.v.b.l<View, o> {
    public final int which;
    public final StrengthSetView2 parent;

    public SetValueInputClickAction(int which, StrengthSetView2 parent) {
        super(1);
        this.which = which;
        this.parent = parent;
    }

    @Override
    public o invoke(View view) {
        // The focuser is created and run at once on the calling thread, and every tap returns o.a.
        new SetValueFocuser(parent).run();
        return o.a;
    }
}
