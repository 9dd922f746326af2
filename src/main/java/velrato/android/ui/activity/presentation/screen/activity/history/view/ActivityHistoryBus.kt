/*
 * A bus with two keys, one for graph taps and one for list taps. subscribe wraps an Action1 so
 * that each position published under a key reaches action.call.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import app.base.Bus
import rx.Subscription
import rx.functions.Action1

/** Taps on the history graph and list, by adapter position. */
class ActivityHistoryBus : Bus() {

    fun subscribe(key: z2.z.a<Int>, action: Action1<Int>): Subscription = super.subscribe(key, z2.t.b<Int> { action.call(it) })

    companion object {
        @JvmField
        val onGraphItemClicked = z2.z.a.r<Int>()
        @JvmField
        val onListItemClicked = z2.z.a.r<Int>()
    }
}
