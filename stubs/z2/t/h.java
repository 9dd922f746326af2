// Stand-in for the obfuscated name z2.t.h: rx.functions.Func2 (RxJava 1.3.8); its call is renamed a, so call() hands on to a().
package z2.t;

public interface h<T1, T2, R> extends rx.functions.Func2<T1, T2, R> {
    R a(T1 t1, T2 t2);

    @Override
    default R call(T1 t1, T2 t2) {
        return a(t1, t2);
    }
}
