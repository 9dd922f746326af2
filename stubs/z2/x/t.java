// Stand-in for the obfuscated name z2.x.t: rx.plugins.RxJavaHooks (RxJava 1.3.8): the create-hook fields b, c, d (Observable, Single, Completable) that the app assigns.
package z2.x;

import rx.Completable;
import rx.Observable;
import z2.j;
import z2.t.g;

/**
 * The fields mirror RxJavaHooks.onObservableCreate / onSingleCreate / onCompletableCreate. A Java
 * field write runs no code, so the hook objects (h, i_2, z2.x.j) install themselves into the real
 * rx.plugins.RxJavaHooks when they are made; the app makes them only to assign them here.
 */
public final class t {
    @SuppressWarnings("rawtypes")
    public static volatile g<Observable.OnSubscribe, Observable.OnSubscribe> b;

    /** Read by code that creates a Single from a z2.j.f (the inlined Single constructor). */
    @SuppressWarnings("rawtypes")
    public static volatile g<j.f, j.f> c;

    public static volatile g<Completable.OnSubscribe, Completable.OnSubscribe> d;

    private t() {
    }
}
