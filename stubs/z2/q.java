// Stand-in for the obfuscated name z2.q: rx.Subscriber (RxJava 1.3.8), members the tree calls (a = onError, b = onNext; onCompleted keeps its real name).
package z2;

public abstract class q<T> extends rx.Subscriber<T> {

    /** onError. */
    public abstract void a(Throwable error);

    /** onNext. */
    public abstract void b(T value);

    /**
     * Final, unlike rx.Subscriber; subclasses override a, b.
     */
    @Override
    public final void onError(Throwable error) {
        a(error);
    }

    @Override
    public final void onNext(T value) {
        b(value);
    }
}
