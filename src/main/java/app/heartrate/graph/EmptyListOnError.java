/*
 * Singleton error handler that ignores the throwable and returns a new empty ArrayList on every
 * call.
 */
package app.heartrate.graph;

import java.util.ArrayList;
import java.util.List;

import z2.t.Func1;

public final class EmptyListOnError<T, R> implements Func1<Throwable, List> {
    public static final EmptyListOnError INSTANCE = new EmptyListOnError<>();

    @Override
    public List call(Throwable error) {
        return new ArrayList<>();
    }
}
