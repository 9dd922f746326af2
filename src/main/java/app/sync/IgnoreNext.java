/*
 * A shared, stateless Action1 whose call does nothing, so INSTANCE can be reused anywhere.
 */
package app.sync;

import rx.functions.Action1;

/**
 * Ignores each emitted item; used where only completion or an error counts.
 */
public final class IgnoreNext implements Action1<Object> {
    public static final IgnoreNext INSTANCE = new IgnoreNext();

    @Override
    public void call(Object item) {
    }
}
