/*
 * Shared, stateless callback that casts each emitted value to Number, which throws for any other
 * type, and ignores it.
 */
package app.sync;

import z2.t.b;

/**
 * Action that ignores the emitted number.
 */
public final class NoOpNumberAction<T> implements b {
    public static final NoOpNumberAction INSTANCE = new NoOpNumberAction();

    public NoOpNumberAction() {
    }

    @Override
    public final void call(Object obj) {
        Number number = (Number) obj;
    }
}
