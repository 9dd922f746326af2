/*
 * Subscribes at once, so the single starts running at this call and not on await. Its one value or
 * error completes the deferred.
 */
package app.common.structure.data.extensions

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import rx.Single

/** A Deferred that completes with the single's value, or fails with its error. */
fun <T> deferredOf(single: Single<T>): Deferred<T> {
    val deferred = CompletableDeferred<T>()
    single.subscribe({ deferred.complete(it) }, { deferred.completeExceptionally(it) })
    return deferred
}
