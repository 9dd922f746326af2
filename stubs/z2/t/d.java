// Stand-in for the obfuscated name z2.t.d: the Func2 returned by rx.functions.Actions.toFunc(Action2, result) (RxJava 1.3.8): runs the action, returns the fixed result.
package z2.t;

import rx.functions.Action2;

public final class d<T1, T2, R> implements h<T1, T2, R> {
    private final Action2<? super T1, ? super T2> action;
    private final R result;

    public d(Action2<? super T1, ? super T2> action, R result) {
        this.action = action;
        this.result = result;
    }

    @Override
    public R a(T1 t1, T2 t2) {
        action.call(t1, t2);
        return result;
    }
}
