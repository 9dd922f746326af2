/*
 * Hands each error it receives to Logger.logException; nothing is rethrown.
 */
package app.data.rx

import app.plan.sync.Logger
import rx.functions.Action1

/**
 * The error half of a subscription whose errors are only logged.
 */
class OnErrorLogException : Action1<Throwable> {
    override fun call(error: Throwable) = Logger.logException(error)
}
