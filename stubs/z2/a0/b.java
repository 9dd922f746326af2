// Stand-in for the obfuscated name z2.a0.b: rx.subscriptions.CompositeSubscription (RxJava 1.3.8), members the tree calls (a = add, b = clear; clear also under its real name).
package z2.a0;

import rx.subscriptions.CompositeSubscription;

/**
 * Unlike CompositeSubscription, not a Subscription; offers only add and clear.
 */
public final class b {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** add. */
    public void a(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** clear. */
    public void b() {
        subscriptions.clear();
    }

    /** clear, under its real name. */
    public void clear() {
        subscriptions.clear();
    }

    /** add, under its real name. */
    public void add(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }
}
