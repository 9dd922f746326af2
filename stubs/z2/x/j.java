// Stand-in for the obfuscated name z2.x.j: RxJavaHooks' default Completable create hook (RxJava 1.3.8); making one installs it with RxJavaHooks.setOnCompletableCreate.
package z2.x;

import rx.Completable;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import z2.t.g;

@SuppressWarnings("deprecation")
public class j implements g<Completable.OnSubscribe, Completable.OnSubscribe> {

    public j() {
        RxJavaHooks.setOnCompletableCreate(this);
    }

    @Override
    public Completable.OnSubscribe call(Completable.OnSubscribe onSubscribe) {
        return RxJavaPlugins.getInstance().getCompletableExecutionHook().onCreate(onSubscribe);
    }
}
