// Stand-in for the obfuscated name z2.u.a.h0: rx.internal.operators.SingleOnErrorReturn (RxJava 1.3.8, final, so held and handed on to).
package z2.u.a;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.internal.operators.SingleOnErrorReturn;

public final class h0<T> implements Single.OnSubscribe<T> {
    private final SingleOnErrorReturn<T> actual;

    public h0(Single.OnSubscribe<T> source, Func1<Throwable, ? extends T> resumeFunction) {
        this.actual = new SingleOnErrorReturn<T>(source, resumeFunction);
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
        actual.call(subscriber);
    }
}
