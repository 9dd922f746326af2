// Stand-in for the obfuscated name z2.f: rx.Observable (RxJava 1.3.8), members the tree calls.
package z2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class f<T> extends Observable<T> {

    protected f(Observable.OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** Hands a real Observable out as an f. */
    static <T> f<T> from(final Observable<T> observable) {
        if (observable instanceof f) {
            return (f<T>) observable;
        }
        return new f<T>(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                observable.unsafeSubscribe(subscriber);
            }
        });
    }

    /** concat(Observable of Observables); the tree hands it the result of d(Object[]), so the element type is not checked here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> f<T> c(Observable<?> sources) {
        return from(Observable.concat((Observable<? extends Observable<? extends T>>) (Observable) sources));
    }

    /** from(array). */
    public static <T> f<T> d(T[] items) {
        return from(Observable.from(items));
    }

    /** interval(initialDelay, period, unit, scheduler). */
    public static f<Long> e(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        return from(Observable.interval(initialDelay, period, unit, scheduler));
    }

    /** interval(interval, unit). */
    public static f<Long> f(long interval, TimeUnit unit) {
        return from(Observable.interval(interval, unit));
    }

    /** observeOn. */
    public final f<T> i(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** subscribe(onNext, onError). */
    public final Subscription k(Action1<? super T> onNext, Action1<Throwable> onError) {
        // Unlike Observable.subscribe, returns a forwarding wrapper rather than the subscription
        // itself, unless that is already a z2.Subscription; l does the same.
        return Subscription.of(subscribe(onNext, onError));
    }

    /** subscribe(onNext, onError, onCompleted). */
    public final Subscription l(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
        return Subscription.of(subscribe(onNext, onError, onCompleted));
    }

    /** subscribeOn. */
    public final f<T> m(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** take(count). */
    public final f<T> n(int count) {
        return from(take(count));
    }

    /** unsafeCreate(OnSubscribe). */
    public static <T> f<T> p(Observable.OnSubscribe<T> onSubscribe) {
        return from(Observable.unsafeCreate(onSubscribe));
    }
}
