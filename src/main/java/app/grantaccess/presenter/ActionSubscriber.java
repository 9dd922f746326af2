package app.grantaccess.presenter;

import kotlin.jvm.functions.Function1;

import z2.t.b;

/**
 * Adapts a Kotlin Function1 to the subscriber interface so the action classes can be passed as
 * callbacks.
 */
public final class ActionSubscriber<T> implements b<T> {

    public final Function1 function;

    // Forwards each received item to the wrapped function
    @Override
    public final void call(T obj) {
        function.invoke(obj);
    }

    public ActionSubscriber(Function1 function) {
        this.function = function;
    }
}
