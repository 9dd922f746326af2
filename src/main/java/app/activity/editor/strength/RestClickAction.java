/*
 * Click handler for a row's rest area that passes the row's current set index to the listener's
 * onRestClicked. The listener is read at click time, and a null listener just skips the call.
 */
package app.activity.editor.strength;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import y1.o;

public final class RestClickAction extends y1.v.c.i_2 implements y1.v.b.l<View, o> {
    public final StrengthSetView2 parent;

    public RestClickAction(StrengthSetView2 strengthSetView2) {
        super(1);
        this.parent = strengthSetView2;
    }

    @Override
    public o invoke(View view) {
        // A null view argument fails at once with an exception and never reaches the listener.
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        StrengthSetView2.Listener listener = this.parent.listener;
        if (listener != null) {
            listener.onRestClicked(this.parent.setIndex);
        }
        return o.a;
    }
}
