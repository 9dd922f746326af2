// Stand-in for the obfuscated name z2.p: rx.SingleSubscriber (RxJava 1.3.8), members the tree calls (a = onError, b = onSuccess).
package z2;

public abstract class p<T> extends rx.SingleSubscriber<T> {

    /** onError. */
    public void a(Throwable error) {
        onError(error);
    }

    /** onSuccess. */
    public void b(T value) {
        onSuccess(value);
    }

    /** Gives the real subscriber as a p: itself when it is one, else a p that forwards to it. */
    public static <T> p<T> of(final rx.SingleSubscriber<? super T> actual) {
        if (actual instanceof p) {
            @SuppressWarnings("unchecked")
            p<T> same = (p<T>) actual;
            return same;
        }
        p<T> forward = new p<T>() {
            @Override
            public void onSuccess(T value) {
                actual.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                actual.onError(error);
            }
        };
        // Unsubscribing actual also unsubscribes the forwarder; unsubscribing the forwarder leaves
        // actual alone.
        actual.add(forward);
        return forward;
    }
}
