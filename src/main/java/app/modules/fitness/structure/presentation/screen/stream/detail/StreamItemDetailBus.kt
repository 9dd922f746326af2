/*
 * Java reaches the single shared instance and its itemClicks as plain fields through @JvmField. A
 * PublishSubject hands each id, null included, only to those already subscribed.
 */
package app.modules.fitness.structure.presentation.screen.stream.detail

import rx.subjects.PublishSubject

/**
 * Carries the ids of the stream items clicked to whoever shows an item's detail.
 */
class StreamItemDetailBus {

    /** The clicks: each post goes to the subscribers of [observable]. */
    class Clicks {
        val observable: PublishSubject<Int?> = PublishSubject.create()

        fun post(id: Int?) = observable.onNext(id)
    }

    @JvmField
    val itemClicks = Clicks()

    companion object {
        @JvmField
        val shared = StreamItemDetailBus()
    }
}
