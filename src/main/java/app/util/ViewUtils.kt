package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import rx.Single

/**
 * Rx helpers of the player's presenters.
 */
object ViewUtils {
    /** All results in order once every single has one; an empty list gives an empty result. */
    fun zip(singles: List<Single<Int>>): Single<List<Int>> =
        if (singles.isEmpty()) Single.just(emptyList())
        else Single.zip(singles) { results -> results.map { it as Int } }

    /** The single's value, awaited in the scope, taken off the main thread. */
    fun <T> toDeferred(scope: CoroutineScope, single: Single<T>): Deferred<T> =
        scope.async(Dispatchers.IO) { single.toBlocking().value() }
}
