/*
 * A Func1 wrapper that passes each client to unsubscribeLocally, so the local step can be chained
 * as a function; it adds no logic of its own.
 */
package app.coach.clients.unsubscribe

import app.coach.client.model.CoachClient
import rx.Single
import rx.functions.Func1

/** After the server has let the client go, removes the client's local row. */
class LocalUnsubscribeFunction(private val interactor: CoachClientUnsubscribeInteractor) : Func1<CoachClient, Single<CoachClient>> {
    override fun call(client: CoachClient): Single<CoachClient> = interactor.unsubscribeLocally(client)
}
