/*
 * Passes the purchases listener straight to BillingInteractor for connect. For querySubscriptions,
 * it builds a Single that queries the subs type for the given SKUs on the client and finishes from
 * the query's callback.
 */
package app.iab.interactor

import app.data.billing.BillingInteractor
import rx.Single
import x0.b.a.a.b
import x0.b.a.a.c
import x0.b.a.a.d
import x0.b.a.a.k
import x0.b.a.a.l
import z2.j

/**
 * The store for subscriptions: connecting a billing client (purchases go to the listener) and the
 * details of subscription products.
 */
class IabInteractor(private val billingInteractor: BillingInteractor) {

    fun connect(purchasesListener: k): j<b> = billingInteractor.connect(purchasesListener)

    /** The "subs" details of the SKUs; a response other than OK fails. */
    fun querySubscriptions(billingClient: b, skus: List<String>): j<List<l>> = j(Single.OnSubscribe<List<l>> { subscriber ->
        d(billingClient as c, "subs", skus) { responseCode, details ->
            if (responseCode == 0) subscriber.onSuccess(details ?: emptyList())
            else subscriber.onError(IllegalStateException("Billing response $responseCode"))
        }.run()
    })
}
