/*
 * Shared no-argument function object whose invoke only returns o.a; it is reused through INSTANCE.
 */
package app.ui.progress;

import y1.o;
import y1.v.c.i_2;

public final class EmptyCallback extends i_2 implements y1.v.b.a<o> {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public o invoke() {
        return o.a;
    }

    public EmptyCallback() {
        super(0);
    }
}
