/*
 * Holds four callbacks bound to a CoachClientListPresenter. Each updates the presenter's view, and
 * after a sync or a successful unsubscribe it also reloads the list.
 */
package app.coach.clients.presenter

import z2.t.b

/** A finished sync reloads the list. */
class CoachClientSyncSubscriber(private val presenter: CoachClientListPresenter) : b<Void> {
    override fun call(ignored: Void?) {
        presenter.view.hideRefreshing()
        // loadClients resets to page 1, so pages loaded before the sync are replaced.
        presenter.loadClients()
    }
}

/** A started sync shows nothing new yet; the list stays until the sync ends. */
class CoachClientRefreshSubscriber(private val presenter: CoachClientListPresenter) : b<Any> {
    override fun call(ignored: Any?) {
        presenter.view.collapseFabMenu()
    }
}

/** The client is gone remotely and locally: the list is reloaded. */
class CoachClientUnsubscribeAction(private val presenter: CoachClientListPresenter) : rx.functions.Action1<Boolean> {
    override fun call(done: Boolean?) {
        presenter.view.hideProgress()
        // Reloading also refreshes the count, which can lift the client limit.
        presenter.loadClients()
    }
}

/** The unsubscribe failed: the row stays and the error is shown. */
class CoachClientUnsubscribeErrorAction(private val presenter: CoachClientListPresenter) : rx.functions.Action1<Throwable> {
    override fun call(error: Throwable?) {
        presenter.view.hideProgress()
        // The list is not reloaded, so it still shows the client.
        presenter.view.showNetworkError()
    }
}
