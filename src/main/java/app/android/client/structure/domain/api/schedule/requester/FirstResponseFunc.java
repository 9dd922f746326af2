/*
 * A shared, stateless Rx step that picks the first parsed item; an empty list makes List.get throw
 * IndexOutOfBoundsException, which fails the stream.
 */
package app.android.client.structure.domain.api.schedule.requester;

import java.util.List;

import rx.functions.Func1;

/** The first item of a parsed answer. */
public final class FirstResponseFunc implements Func1<List<?>, Object> {
    public static final FirstResponseFunc INSTANCE = new FirstResponseFunc();

    @Override
    public Object call(List<?> items) {
        return items.get(0);
    }
}
