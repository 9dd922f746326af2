// Stand-in for the obfuscated name z2.t.i (file i_2): rx.functions.Func3 (RxJava 1.3.8); its call is renamed a, so call() hands on to a().
package z2.t;

public interface i_2<T1, T2, T3, R> extends rx.functions.Func3<T1, T2, T3, R> {
    R a(T1 t1, T2 t2, T3 t3);

    @Override
    default R call(T1 t1, T2 t2, T3 t3) {
        return a(t1, t2, t3);
    }
}
