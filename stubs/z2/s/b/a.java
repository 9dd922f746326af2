// Stand-in for the obfuscated name z2.s.b.a: rx.android.schedulers.AndroidSchedulers (RxAndroid 1.2.1), members the tree calls (a = from(Looper), b = mainThread).
package z2.s.b;

import android.os.Looper;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    /** from(looper). */
    public static Scheduler a(Looper looper) {
        return AndroidSchedulers.from(looper);
    }

    /** mainThread(). */
    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
