// Stand-in for the obfuscated name z2.x.i (file i_2): RxJavaHooks' default Single create hook (RxJava 1.3.8); making one installs it with RxJavaHooks.setOnSingleCreate.
package z2.x;

import rx.Single;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import z2.j;
import z2.t.g;

/**
 * Typed on z2.j.f (as z2.x.t.c is). A z2.j.f is turned into a real Single.OnSubscribe when a z2.j
 * is built, and that one goes through the hook installed here, so call() hands the z2.j.f back
 * unchanged rather than hooking it twice.
 */
@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public class i_2 implements g<j.f, j.f> {

    public i_2() {
        RxJavaHooks.setOnSingleCreate(new Func1<Single.OnSubscribe, Single.OnSubscribe>() {
            @Override
            public Single.OnSubscribe call(Single.OnSubscribe onSubscribe) {
                return RxJavaPlugins.getInstance().getSingleExecutionHook().onCreate(onSubscribe);
            }
        });
    }

    @Override
    public j.f call(j.f onSubscribe) {
        return onSubscribe;
    }
}
