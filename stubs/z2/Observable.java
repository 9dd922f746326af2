// Stand-in for z2.Observable (obfuscated package, real-looking name): in the tree it is rx.Single (RxJava 1.3.8) under another name (= z2.j), members the tree calls: ctor(OnSubscribe), field onSubscribe, b/d/e/l, fromSingle.
package z2;

import rx.Scheduler;
import rx.Single;
import rx.functions.Func1;

public class Observable<T> extends j<T> {

    /** The Single's OnSubscribe, which the tree reads to build operators on it. */
    public final Single.OnSubscribe<T> onSubscribe;

    public Observable(Single.OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
        this.onSubscribe = onSubscribe;
    }

    public Observable(j.f<T> onSubscribe) {
        this(j.onSubscribeOf(onSubscribe));
    }

    /** A Single under this name (the tree hands j/rx.Single values on as z2.Observable). */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> fromSingle(Single<T> single) {
        if (single instanceof Observable) {
            return (Observable<T>) single;
        }
        return new Observable<T>(j.onSubscribeOf(single));
    }

    /** flatMap. */
    @Override
    public <R> Observable<R> b(Func1<? super T, ? extends Single<? extends R>> func) {
        return fromSingle(flatMap(func));
    }

    /** map. */
    @Override
    public <R> Observable<R> d(Func1<? super T, ? extends R> func) {
        return fromSingle(map(func));
    }

    /** observeOn. */
    @Override
    public Observable<T> e(Scheduler scheduler) {
        return fromSingle(observeOn(scheduler));
    }

    /** subscribeOn. */
    @Override
    public Observable<T> l(Scheduler scheduler) {
        return fromSingle(subscribeOn(scheduler));
    }
}
