// Stand-in for the obfuscated name z2.t.e: rx.functions.Actions (RxJava 1.3.8): static field a = Actions.empty(), nested e.a = Actions.EmptyAction.
package z2.t;

import rx.functions.Action2;

public final class e {

    /** Actions.empty(): the shared no-op action. */
    @SuppressWarnings("rawtypes")
    public static final a a = new a();

    private e() {
    }

    /** Actions.EmptyAction: does nothing, whatever it is called as. */
    public static final class a<T0, T1> implements z2.t.a, b<T0>, Action2<T0, T1> {
        @Override
        public void call() {
        }

        @Override
        public void call(T0 t0) {
        }

        @Override
        public void call(T0 t0, T1 t1) {
        }
    }
}
