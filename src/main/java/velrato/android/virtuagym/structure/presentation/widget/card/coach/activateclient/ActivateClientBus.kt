/*
 * Passes the activation card's click codes from publish to subscribers through one PublishSubject
 * held in the companion, so every instance shares the same stream. subscribe only attaches the
 * given action to the given observable.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * Carries the activation card's button clicks to the action that handles them.
 */
class ActivateClientBus {

    fun publish(event: Int) {
        sItemClicked.onNext(event)
    }

    fun subscribe(observable: Observable<Int>, action: Action1<Int>): Subscription = observable.subscribe(action)

    companion object {
        /** "Activate manually": the client is activated by the coach, without the invitation. */
        const val GENERATE_CODE_CLICKED = 1

        // A PublishSubject delivers only events published after a subscription is made, so earlier
        // clicks are not replayed.
        private val sItemClicked: PublishSubject<Int> = PublishSubject.create()

        @JvmField
        val sItemClickedObservable: Observable<Int> = sItemClicked
    }
}
