/*
 * Small helpers: colour parsing with a fallback, and Rx Singles that work on io and deliver on the
 * main thread.
 */
package app.extensions

import android.graphics.Color
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** The colour the text names ("#rrggbb"), or [default] when it names none. */
fun parseColor(color: String, default: Int): Int =
        try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // Both an unknown colour and a malformed string fall back to default instead of
            // throwing.
            default
        } catch (e: IndexOutOfBoundsException) {
            default
        }

/** Works on io and delivers on the main thread. */
fun <T> Single<T>.applySchedulers(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Errors are only printed and never passed on. The returned subscription lets the caller
 * unsubscribe.
 */
fun <T> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Subscription =
        subscribe({ onSuccess(it) }, { it.printStackTrace() })
