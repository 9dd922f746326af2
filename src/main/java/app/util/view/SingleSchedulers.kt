package app.util.view

import rx.Single
import rx.android.schedulers.AndroidSchedulers

/** Delivers the single's result on the main thread. */
fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
