/*
 * A shared, stateless callback with no arguments whose invoke has no effect beyond returning o.a;
 * callers reuse INSTANCE.
 */
package app.ui.access.listeners;

import y1.o;
import y1.v.b.a;
import y1.v.c.i_2;

public final class EmptyAction extends i_2 implements a<o> {
    public static final app.ui.access.listeners.EmptyAction INSTANCE = new app.ui.access.listeners.EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public o invoke() {
        return o.a;
    }
}
