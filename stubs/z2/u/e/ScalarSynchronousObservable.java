// Stand-in for z2.u.e.ScalarSynchronousObservable (obfuscated package, real-looking name): used as rx.internal.util.ScalarSynchronousSingle (RxJava 1.3.8) under the z2.Observable name: ctor(value) = Single.just(value).
package z2.u.e;

import rx.Single;
import rx.SingleSubscriber;
import rx.internal.util.ScalarSynchronousSingle;
import z2.Observable;

public class ScalarSynchronousObservable<T> extends Observable<T> {

    public ScalarSynchronousObservable(T value) {
        this(ScalarSynchronousSingle.create(value));
    }

    private ScalarSynchronousObservable(final ScalarSynchronousSingle<T> single) {
        super(new Single.OnSubscribe<T>() {
            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                single.subscribe(subscriber);
            }
        });
    }
}
