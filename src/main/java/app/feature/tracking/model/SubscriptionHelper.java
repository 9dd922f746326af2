package app.feature.tracking.model;

import app.rx.ErrorLogger;

import z2.r;

/**
 * Base for types that run an observable and report its failures through the error logger.
 */
public abstract class SubscriptionHelper {

    // Subscribes with the given action; errors go to the error logger.
    public r subscribe(z2.z.a observable, z2.t.b resultAction) {
        // Both subscription and observation use the same scheduler from the same factory call.
        return observable.m(z2.s.b.a.b())
                .i(z2.s.b.a.b())
                .k(resultAction, new ErrorLogger());
    }
}
