/*
 * Handles a failed client or plan step by logging it and clearing products, so onBuyClicked then
 * finds no plan and does nothing.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import com.crashlytics.android.Crashlytics
import rx.functions.Action1

/**
 * No client or no plans: the error is logged and the plans stay hidden behind the loader, so there
 * is nothing to buy.
 */
class ProPricingErrorHandler(private val presenter: ProPricingPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Crashlytics.log("Pro pricing: no plans to show: $error")
        presenter.products = emptyList()
    }
}
