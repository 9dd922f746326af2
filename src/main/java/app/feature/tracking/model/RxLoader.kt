/*
 * Shares one event stream through the companion, and adds a subscribe overload that adapts a plain
 * Rx action to the other overload.
 */
package app.feature.tracking.model

import app.data.model.challenge.Challenge

/**
 * Base of the classes that hand out Rx streams of events; subscribing reports failures to the
 * error logger.
 */
open class RxLoader : SubscriptionHelper() {

    /** Subscribes with a plain action; errors go to the error logger. */
    fun subscribe(observable: z2.z.a<*>, action: rx.functions.Action1<Any?>): z2.r =
        subscribe(observable, z2.t.b<Any?> { action.call(it) })

    /**
     * Held in the companion, so every subscriber sees the same stream. JvmField exposes it to Java
     * as a static field.
     */
    companion object {
        /** The challenge tapped in the challenges overview. */
        @JvmField
        val challengeClickedEvent: z2.z.a<Challenge> = z2.z.a.r()
    }
}
