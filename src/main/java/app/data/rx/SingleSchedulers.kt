package app.data.rx

import rx.schedulers.Schedulers
import z2.j

/**
 * Runs the single on the io scheduler and hands its result to the main thread.
 */
fun <T> j<T>.applySchedulers(): j<T> = l(Schedulers.io()).e(z2.s.b.a.b())
