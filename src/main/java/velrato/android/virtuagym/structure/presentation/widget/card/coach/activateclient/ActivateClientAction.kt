/*
 * Routes activation bus events to the card presenter: GENERATE_CODE_CLICKED starts a manual
 * activation, and every other value is ignored.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import rx.functions.Action1

/**
 * Handles the activation card's bus clicks for its presenter.
 */
class ActivateClientAction(private val presenter: ActivateCoachClientCardPresenter) : Action1<Int> {

    override fun call(event: Int) {
        if (event == ActivateClientBus.GENERATE_CODE_CLICKED) {
            presenter.activateManually()
        }
    }
}
