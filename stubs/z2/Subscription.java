// Stand-in for z2.Subscription: rx.Subscription (RxJava 1.3.8) under its real simple name; also a z2.r, so one value serves both names.
package z2;

public interface Subscription extends r {

    /** Wraps a real subscription so it can be handed out under the obfuscated names. */
    static Subscription of(final rx.Subscription actual) {
        if (actual instanceof Subscription) {
            return (Subscription) actual;
        }
        return new Subscription() {
            @Override
            public void unsubscribe() {
                actual.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return actual.isUnsubscribed();
            }
        };
    }
}
