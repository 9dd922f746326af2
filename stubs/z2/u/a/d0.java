// Stand-in for the obfuscated name z2.u.a.d0: rx.internal.operators.SingleDoOnEvent (RxJava 1.3.8, final, so held and handed on to).
package z2.u.a;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.internal.operators.SingleDoOnEvent;

public final class d0<T> implements Single.OnSubscribe<T> {
    private final SingleDoOnEvent<T> actual;

    public d0(Single<T> source, Action1<? super T> onSuccess, Action1<Throwable> onError) {
        this.actual = new SingleDoOnEvent<T>(source, onSuccess, onError);
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        actual.call(subscriber);
    }
}
