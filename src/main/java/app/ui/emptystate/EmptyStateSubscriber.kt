package app.ui.emptystate

import app.feature.tracking.model.RxLoader
import z2.r
import z2.t.b
import z2.z.a

/**
 * Exposes a single shared click stream, so every instance subscribes to the same empty-state
 * clicks.
 */
class EmptyStateSubscriber : RxLoader() {

    companion object {
        @JvmField val emptyStateClicked: a<Void> = a.r()
    }

    /**
     * Subscribes the given action to clicks on an empty state.
     */
    fun subscribeToEmptyStateClicks(action: b<*>): r = subscribe(emptyStateClicked, action)
}
