// Stand-in for the obfuscated name z2.u.e.l: rx.internal.util.ScalarSynchronousSingle (RxJava 1.3.8, final, so held and handed on to): ctor(value) = Single.just(value), as a z2.j.
package z2.u.e;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;
import z2.j;

public class l<T> extends j<T> {

    public l(T value) {
        this(ScalarSynchronousSingle.create(value));
    }

    private l(final ScalarSynchronousSingle<T> single) {
        // No get, unlike ScalarSynchronousSingle; value arrives only by subscribing.
        super(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                single.subscribe(subscriber);
            }
        });
    }
}
