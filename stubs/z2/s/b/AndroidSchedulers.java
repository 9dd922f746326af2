// Stand-in for z2.s.b.AndroidSchedulers (obfuscated package, real simple name): rx.android.schedulers.AndroidSchedulers (RxAndroid 1.2.1), member the tree calls (mainThread).
package z2.s.b;

import rx.Scheduler;

public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
