/*
 * Kotlin extensions: one sets the RxJava 1 threads of a Single, and two switch a view's
 * visibility.
 */
package common.extensions

import android.view.View
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/** Works on io, answers on the main thread. */
fun <T> Single<T>.applySchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = View.GONE
}
