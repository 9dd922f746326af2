/*
 * A stateless Func1 that wraps the store's detail list, unchanged, in a CoachIabInventory.
 */
package app.coach.membership.interactor

import rx.functions.Func1
import x0.b.a.a.l

/** Wraps the store's product details as the coaching inventory. */
object CoachIabInventoryMapper : Func1<List<l>, CoachIabInteractor.CoachIabInventory> {
    override fun call(skuDetails: List<l>) = CoachIabInteractor.CoachIabInventory(skuDetails)
}
