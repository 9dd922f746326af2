// Stand-in for the obfuscated name z2.x.h: RxJavaHooks' default Observable create hook (RxJava 1.3.8); making one installs it with RxJavaHooks.setOnObservableCreate.
package z2.x;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import z2.t.g;

@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public class h implements g<Observable.OnSubscribe, Observable.OnSubscribe> {

    public h() {
        RxJavaHooks.setOnObservableCreate(this);
    }

    @Override
    public Observable.OnSubscribe call(Observable.OnSubscribe onSubscribe) {
        return RxJavaPlugins.getInstance().getObservableExecutionHook().onCreate(onSubscribe);
    }
}
