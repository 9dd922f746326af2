/*
 * Kotlin's == compares with equals, so only the type given at construction reloads the widgets.
 */
package app.myplan.habits.presenter

import app.sync2.SyncType

/**
 * A finished sync of the given type reloads the page's widgets; other types are ignored.
 */
class SyncTypeAction(private val presenter: HabitsPresenter, private val type: SyncType) : z2.t.b<SyncType> {
    override fun call(finished: SyncType) {
        if (finished == type) {
            presenter.view.reloadWidgets()
        }
    }
}
