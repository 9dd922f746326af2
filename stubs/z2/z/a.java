// Stand-in for the obfuscated name z2.z.a: rx.subjects.PublishSubject (RxJava 1.3.8), members the tree calls (r = create, field g = its state, g.b = onNext); the Observable members come from z2.f.
package z2.z;

import rx.Subscriber;
import rx.subjects.PublishSubject;
import z2.q;

/**
 * Unlike PublishSubject, not an Observer itself; values enter only through g.
 */
public class a<T> extends z2.f<T> {

    /** The subject's state as seen by the tree: g.b(value) is onNext. */
    public final q<T> g;

    private a(final PublishSubject<T> subject) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                subject.unsafeSubscribe(subscriber);
            }
        });
        this.g = new q<T>() {
            @Override
            public void a(Throwable error) {
                subject.onError(error);
            }

            @Override
            public void b(T value) {
                subject.onNext(value);
            }

            @Override
            public void onCompleted() {
                subject.onCompleted();
            }
        };
    }

    /** PublishSubject.create(). */
    public static <T> a<T> r() {
        return new a<T>(PublishSubject.<T>create());
    }
}
