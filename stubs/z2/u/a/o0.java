// Stand-in for the obfuscated name z2.u.a.o0: rx.internal.operators.SingleToObservable (RxJava 1.3.8, final, so held and handed on to); takes the obfuscated z2.j.f.
package z2.u.a;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.internal.operators.SingleToObservable;
import z2.j;

public final class o0<T> implements Observable.OnSubscribe<T> {
    private final SingleToObservable<T> actual;

    public o0(j.f<T> source) {
        // Unlike SingleToObservable's direct call, source runs through Single.subscribe, getting a
        // forwarding subscriber.
        final j<T> single = new j<T>(source);
        this.actual = new SingleToObservable<T>(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                single.subscribe(subscriber);
            }
        });
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        actual.call(subscriber);
    }
}
