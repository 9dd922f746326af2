/*
 * nextButtonClicked lives in the companion, so all subclasses share one instance; the Void value
 * passed is null.
 */
package app.fitness.common.structure.data

import z2.z.a

/**
 * Base of the screens' event holders; the subjects live in the subclasses. A step's Next button
 * is told through [nextButtonClicked].
 */
open class EventBus {

    fun onNextButtonClicked() {
        nextButtonClicked.g.b(null)
    }

    companion object {
        val nextButtonClicked: a<Void> = a.r()
    }
}
