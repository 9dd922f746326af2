package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import rx.Single

/** Starts waiting for the single's value in this scope; a null value passes through. */
fun <T> CoroutineScope.toDeferred(single: Single<T>): Deferred<T> = async { single.toBlocking().value() }
