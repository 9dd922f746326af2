// Stand-in for the obfuscated name z2.j: rx.Single (RxJava 1.3.8), members the tree calls; nested j.f stands for rx.Single.OnSubscribe.
package z2;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.functions.FuncN;

public class j<T> extends Single<T> {

    /**
     * rx.Single.OnSubscribe under its obfuscated name. The tree implements it either as
     * call(Object) (raw) or as call(p) (typed), so each form calls the other by default and an
     * implementation overrides one of them.
     */
    public interface f<T> {
        @SuppressWarnings("unchecked")
        default void call(Object subscriber) {
            call((p<? super T>) subscriber);
        }

        default void call(p<? super T> subscriber) {
            call((Object) subscriber);
        }
    }

    /** Single.create(OnSubscribe) with the obfuscated OnSubscribe. */
    public j(f<T> onSubscribe) {
        super(onSubscribeOf(onSubscribe));
    }

    /** Single.create(OnSubscribe) with a real OnSubscribe. */
    public j(Single.OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** The real OnSubscribe that runs an obfuscated one, handing it the subscriber as a z2.p. */
    static <T> Single.OnSubscribe<T> onSubscribeOf(final f<T> onSubscribe) {
        return new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                // Unlike Single.create, whose OnSubscribe gets the subscriber itself, the source
                // here gets a p that forwards to it, unless the subscriber already is a p;
                // unsubscribing the subscriber also unsubscribes that p.
                onSubscribe.call((Object) p.of(subscriber));
            }
        };
    }

    /** The real OnSubscribe that subscribes to a real Single. */
    static <T> Single.OnSubscribe<T> onSubscribeOf(final Single<T> single) {
        return new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                single.subscribe(subscriber);
            }
        };
    }

    /** Hands a real Single out as a j. */
    @SuppressWarnings("unchecked")
    static <T> j<T> from(Single<T> single) {
        if (single instanceof j) {
            return (j<T>) single;
        }
        return new j<T>(onSubscribeOf(single));
    }

    /** error. */
    public static <T> j<T> a(Throwable error) {
        return from(Single.<T>error(error));
    }

    /** flatMap. */
    public <R> j<R> b(Func1<? super T, ? extends Single<? extends R>> func) {
        return from(flatMap(func));
    }

    /** just. */
    public static <T> j<T> c(T value) {
        return from(Single.just(value));
    }

    /** map. */
    public <R> j<R> d(Func1<? super T, ? extends R> func) {
        return from(map(func));
    }

    /** observeOn. */
    public j<T> e(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext(Single). */
    public j<T> f(Single<? extends T> resume) {
        return from(onErrorResumeNext(resume));
    }

    /** onErrorResumeNext(Func1). */
    public j<T> g(Func1<Throwable, ? extends Single<? extends T>> resume) {
        return from(onErrorResumeNext(resume));
    }

    /** subscribe(SingleSubscriber). */
    public Subscription i(SingleSubscriber<? super T> subscriber) {
        // Unlike Single.subscribe, returns a forwarding wrapper rather than the subscription
        // itself, unless that is already a z2.Subscription; k does the same.
        return Subscription.of(subscribe(subscriber));
    }

    /** subscribe(onSuccess, onError). */
    public Subscription k(Action1<? super T> onSuccess, Action1<Throwable> onError) {
        return Subscription.of(subscribe(onSuccess, onError));
    }

    /** subscribeOn. */
    public j<T> l(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** zip(Iterable, FuncN). */
    public static <R> j<R> n(Iterable<? extends Single<?>> singles, FuncN<? extends R> zipper) {
        return from(Single.zip(singles, zipper));
    }

    /** zip(s1, s2, s3, Func3). */
    public static <T1, T2, T3, R> j<R> o(Single<? extends T1> s1, Single<? extends T2> s2,
            Single<? extends T3> s3, Func3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return from(Single.zip(s1, s2, s3, zipper));
    }

    /** zip(s1, s2, Func2). */
    public static <T1, T2, R> j<R> p(Single<? extends T1> s1, Single<? extends T2> s2,
            Func2<? super T1, ? super T2, ? extends R> zipper) {
        return from(Single.zip(s1, s2, zipper));
    }
}
