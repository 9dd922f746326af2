/*
 * Drives the pro pricing screen together with the handlers beside it. BillingProductsMapper stores
 * billingClient and queries the plans, and BillingErrorHandler passes a non-empty plan list to
 * onProductsLoaded. ProPricingErrorHandler empties products, and ProBillingCallbacks sends
 * purchase updates to becomeProInteractor. The view setter keeps the real screen, while the getter
 * returns a SelectionTracker that forwards every call and records selectedPlan. onProductsLoaded
 * and onBuyClicked call the screen directly, so view has to be set before either runs.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.presenter

import app.feature.tracking.event.AnalyticsTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import core.ui.breadcrumb.upgrade.pro.billing.BecomeProInteractor
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor.Product
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import x0.b.a.a.g
import x0.b.a.a.l

/**
 * The pricing screen: shows the monthly, quarterly and yearly pro plans with their prices and buys
 * the one selected (the yearly plan until another is picked).
 */
class ProPricingPresenter(
        val proIabInteractor: ProIabInteractor,
        val becomeProInteractor: BecomeProInteractor,
        val userDetails: UserProfile,
        val analyticsInteractor: AnalyticsTracker
) : BecomeProInteractor.BecomeProContract {

    val subscriptions = CompositeSubscription()

    /** Set once the store's client is ready. */
    var billingClient: x0.b.a.a.b? = null

    /** The plans found in the store; empty until they are loaded. */
    var products: List<l> = emptyList()

    /**
     * Stays PRO_YEAR until a select call made through view changes it. cancelSelection leaves it
     * as it was, so a later buy uses the last plan picked.
     */
    var selectedPlan = Product.PRO_YEAR

    private lateinit var screen: View

    /** The screen; the plan its select calls pick is the one bought. */
    var view: View
        get() = selection
        set(value) {
            screen = value
        }

    /**
     * Made on the first read of view. It reads presenter.screen on every call, so a later setter
     * call redirects it too.
     */
    private val selection: View by lazy { SelectionTracker(this) }

    /** Shows each plan's price, its price per week and what the longer plans save. */
    fun onProductsLoaded(loaded: List<l>) {
        products = loaded
        val month = ProIabInteractor.MembershipInventory.find(loaded, Product.PRO_MONTH)
        val quarter = ProIabInteractor.MembershipInventory.find(loaded, Product.PRO_QUARTER)
        val year = ProIabInteractor.MembershipInventory.find(loaded, Product.PRO_YEAR)
        month?.let {
            screen.setMonthlyPrice(it.price)
            // priceAmount divides priceAmountMicros by one million, and a month counts 52/12 ≈
            // 4.33 weeks. For example, 9_990_000 micros is 9.99, about 2.31 a week.
            screen.setMonthlyWeekPrice(it.priceAmount / WEEKS_PER_MONTH)
        }
        quarter?.let {
            screen.setQuarterlyPrice(it.price)
            // 3 × 52/12 is 13 weeks, so 24.99 a quarter is about 1.92 a week.
            screen.setQuarterlyWeekPrice(it.priceAmount / (3 * WEEKS_PER_MONTH))
        }
        year?.let {
            screen.setYearlyPrice(it.price)
            // 12 × 52/12 is 52 weeks, so 59.99 a year is about 1.15 a week.
            screen.setYearlyWeekPrice(it.priceAmount / (12 * WEEKS_PER_MONTH))
        }
        if (month != null && quarter != null) {
            // Savings compare a plan against paying month by month. For example, 24.99 against 3 ×
            // 9.99 = 29.97 gives 17. Without both plans this is skipped.
            screen.setQuarterlySavingPercentage(savingPercentage(quarter.priceAmount, 3 * month.priceAmount))
        }
        if (month != null && year != null) {
            // For example, 59.99 against 12 × 9.99 = 119.88 gives 50.
            screen.setYearlySavingPercentage(savingPercentage(year.priceAmount, 12 * month.priceAmount))
        }
        // Runs even when some plans were not found, so the screen shows whichever prices exist.
        screen.hideLoader()
    }

    /** Buys the selected plan; nothing happens before the client and that plan are there. */
    fun onBuyClicked() {
        // Both guards return silently: when there is no client yet, or when the selected plan is
        // not among products, as after ProPricingErrorHandler emptied them.
        val client = billingClient ?: return
        val product = ProIabInteractor.MembershipInventory.find(products, selectedPlan) ?: return
        val builder = g.a()
        builder.a = product.c()
        builder.b = "subs"
        // Goes straight to screen, not through the tracker, with the client kept from
        // BillingProductsMapper.
        screen.launchSubscriptionPurchaseFlow(client, builder.a())
    }

    fun onPurchaseCompleted() {
        screen.showConfirmationDialog()
    }

    interface View {
        fun finish()
        fun showLoader()
        fun hideLoader()
        fun cancelSelection()
        fun selectQuarterButton()
        fun selectMonthButton()
        fun selectYearButton()
        fun setYearlyPrice(price: String)
        fun setQuarterlyPrice(price: String)
        fun setMonthlyPrice(price: String)
        fun setYearlySavingPercentage(percentage: Int)
        fun setQuarterlySavingPercentage(percentage: Int)
        fun setYearlyWeekPrice(yearlyWeekPrice: Double)
        fun setQuarterlyWeekPrice(quarterlyWeekPrice: Double)
        fun setMonthlyWeekPrice(monthlyWeekPrice: Double)
        fun finishWithOkResult()
        fun showConfirmationDialog()
        fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams)
    }

    /** Hands every call on to the screen and remembers the plan selected. */
    private class SelectionTracker(private val presenter: ProPricingPresenter) : View {
        /**
         * A getter, so each forwarded call reaches whatever screen is set at that moment.
         */
        private val screen get() = presenter.screen

        override fun selectQuarterButton() {
            // The plan is recorded before the screen hears of the selection, so anything the
            // screen does in reply already sees it.
            presenter.selectedPlan = Product.PRO_QUARTER
            screen.selectQuarterButton()
        }

        override fun selectMonthButton() {
            presenter.selectedPlan = Product.PRO_MONTH
            screen.selectMonthButton()
        }

        override fun selectYearButton() {
            presenter.selectedPlan = Product.PRO_YEAR
            screen.selectYearButton()
        }

        override fun finish() = screen.finish()
        override fun showLoader() = screen.showLoader()
        override fun hideLoader() = screen.hideLoader()
        override fun cancelSelection() = screen.cancelSelection()
        override fun setYearlyPrice(price: String) = screen.setYearlyPrice(price)
        override fun setQuarterlyPrice(price: String) = screen.setQuarterlyPrice(price)
        override fun setMonthlyPrice(price: String) = screen.setMonthlyPrice(price)
        override fun setYearlySavingPercentage(percentage: Int) = screen.setYearlySavingPercentage(percentage)
        override fun setQuarterlySavingPercentage(percentage: Int) = screen.setQuarterlySavingPercentage(percentage)
        override fun setYearlyWeekPrice(yearlyWeekPrice: Double) = screen.setYearlyWeekPrice(yearlyWeekPrice)
        override fun setQuarterlyWeekPrice(quarterlyWeekPrice: Double) = screen.setQuarterlyWeekPrice(quarterlyWeekPrice)
        override fun setMonthlyWeekPrice(monthlyWeekPrice: Double) = screen.setMonthlyWeekPrice(monthlyWeekPrice)
        override fun finishWithOkResult() = screen.finishWithOkResult()
        override fun showConfirmationDialog() = screen.showConfirmationDialog()
        override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) =
                screen.launchSubscriptionPurchaseFlow(client, params)
    }

    companion object {
        private const val WEEKS_PER_MONTH = 52.0 / 12

        /** How much cheaper price is than the full price, in whole percent. */
        private val l.priceAmount: Double get() = priceAmountMicros / 1_000_000.0

        /**
         * A non-positive full price gives 0 instead of dividing by zero. A price above the full
         * price gives a negative percentage, and the Long from Math.round is narrowed to Int.
         */
        fun savingPercentage(price: Double, fullPrice: Double): Int =
                if (fullPrice <= 0) 0 else Math.round((1 - price / fullPrice) * 100).toInt()
    }
}
