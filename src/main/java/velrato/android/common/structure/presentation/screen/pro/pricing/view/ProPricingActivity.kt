/*
 * Shows a subscription pricing screen with year, quarter and month options, loads billing data
 * through the presenter and starts the store purchase flow. onCreate injects dependencies, wires
 * the click listeners, then registers this activity as the presenter's view, so button handlers
 * and billing results come back here through presenter.view. While billing data loads, the loader
 * hides the option and buy buttons; hideLoader and the price setters fill the screen afterwards.
 * Selection is purely visual: cancelSelection resets every highlight before one option's highlight
 * is shown.
 */
package velrato.android.common.structure.presentation.screen.pro.pricing.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import app.di.AppComponent
import velrato.android.common.structure.data.extensions.getAppComponent
import app.ui.viewutils.gone
import velrato.android.common.structure.data.extensions.hide
import velrato.android.common.structure.data.extensions.invisible
import app.ui.viewutils.show
import velrato.android.common.structure.data.extensions.subscribeSafely
import app.feature.tracking.event.Screen
import app.ui.insets.InsetsListener as CloseIconInsetsListener
import app.ui.insets.InsetsListener as ScrollInsetsListener
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.BillingErrorHandler
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.BillingProductsMapper
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProBillingCallbacks
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingErrorHandler
import velrato.android.common.structure.presentation.screen.pro.pricing.presenter.ProPricingPresenter
import velrato.android.common.structure.presentation.ui.dialog.confirmation.ConfirmationDialog
import velrato.android.common.structure.presentation.widget.button.GradientButton
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import app.common.dialog.text.DialogFactory
import app.common.dialog.text.DialogListener
import velrato.android.resources.ids.ColorIds
import velrato.android.resources.ids.LayoutIds
import velrato.android.resources.ids.PluralIds
import velrato.android.resources.ids.ResourceIds
import velrato.android.resources.ids.StringIds
import javax.inject.Inject

class ProPricingActivity : BaseActivity(), ProPricingPresenter.View {

    /**
     * Filled by inject(); reading it before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ProPricingPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_pro_pricing)
        inject()
        setStatusBarColor()
        setNonGestureBarColor(ColorIds.navigation_transparency_dark, findViewById(ResourceIds.screen_container))

        // The close icon starts hidden; its listener below still finishes the screen if the icon
        // is made visible.
        findViewById<ImageView>(ResourceIds.close_icon).hide()

        // Each option listener clears every highlight first, so only one option looks selected:
        // tapping quarter after year restores the year's unselected background and shows just the
        // quarter gradient.
        findViewById<ConstraintLayout>(ResourceIds.quarter_button).setOnClickListener {
            presenter.view.cancelSelection()
            presenter.view.selectQuarterButton()
        }

        findViewById<ConstraintLayout>(ResourceIds.month_button).setOnClickListener {
            presenter.view.cancelSelection()
            presenter.view.selectMonthButton()
        }

        findViewById<ConstraintLayout>(ResourceIds.year_button).setOnClickListener {
            presenter.view.cancelSelection()
            presenter.view.selectYearButton()
        }

        // The buy button passes no chosen option; the presenter works out what to buy.
        findViewById<GradientButton>(ResourceIds.action_button).setOnClickListener { presenter.onBuyClicked() }

        findViewById<ImageView>(ResourceIds.close_icon).setOnClickListener {
            (this as Activity).finish()
        }

        // The quantity picks the plural form and the same number fills the format, so 12 gives the
        // plural wording with 12 inserted.
        findViewById<TextView>(ResourceIds.twelve_months_text).text = resources.getQuantityString(PluralIds.month, 12, 12)
        findViewById<TextView>(ResourceIds.quarter_text).text = resources.getQuantityString(PluralIds.month, 3, 3)
        findViewById<TextView>(ResourceIds.month_text).text = resources.getQuantityString(PluralIds.month, 1, 1)

        // Both aliases name the same InsetsListener class, each instance bound to the view it is
        // attached to.
        findViewById<ScrollView>(ResourceIds.scroll_view).apply { setOnApplyWindowInsetsListener(ScrollInsetsListener(this)) }
        findViewById<ImageView>(ResourceIds.close_icon).apply { setOnApplyWindowInsetsListener(CloseIconInsetsListener(this)) }

        // The view and the interactor back-link are set before the loader and billing request,
        // because every later callback reaches this activity through presenter.view.
        presenter.view = this
        presenter.becomeProInteractor.presenter = presenter
        // A pro user has the screen ended here, yet the rest of onCreate still runs: the loader is
        // shown and the billing client is still requested.
        if(presenter.userDetails.hasPendingSync){
            presenter.view.finish()
        }
        presenter.view.showLoader()
        // The subscription is kept in presenter.subscriptions, and each handler in the chain is
        // built with the presenter, so billing products and errors pass through the presenter
        // rather than straight to the activity.
        presenter.subscriptions.add(
            presenter.proIabInteractor.getBillingClient(ProBillingCallbacks(presenter))
                .d(BillingProductsMapper(presenter))
                .b(BillingErrorHandler(presenter))
                .subscribeSafely(ProPricingErrorHandler(presenter))
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the billing flow records the screen again.
        presenter.analyticsInteractor.trackScreen(Screen.PRO_PRICING)
    }

    private fun inject() {
        (getAppComponent(this) as AppComponent).inject(this)
    }

    override fun selectQuarterButton() {
        findViewById<ImageView>(ResourceIds.three_months_background_gradient).show()
    }

    override fun selectMonthButton() {
        findViewById<ImageView>(ResourceIds.month_background_gradient).show()
    }

    override fun selectYearButton() {
        // The year option swaps two images, unlike the other options, which toggle a single
        // gradient.
        findViewById<ImageView>(ResourceIds.most_popular_unselected_background).invisible()
        findViewById<ImageView>(ResourceIds.most_popular_selected_background).show()
    }

    override fun cancelSelection() {
        findViewById<ImageView>(ResourceIds.three_months_background_gradient).invisible()
        findViewById<ImageView>(ResourceIds.month_background_gradient).invisible()
        findViewById<ImageView>(ResourceIds.most_popular_unselected_background).show()
        findViewById<ImageView>(ResourceIds.most_popular_selected_background).invisible()
    }

    override fun launchSubscriptionPurchaseFlow(client: BillingClient, params: BillingFlowParams) {
        // The billing library needs an Activity to host its purchase UI, so this activity passes
        // itself.
        client.launchBillingFlow(this, params)
    }

    override fun showLoader() {
        findViewById<BrandAwareLoader>(ResourceIds.loader).show()
        // gone takes the option and buy buttons out of the layout, so nothing can be chosen or
        // bought before prices arrive.
        findViewById<ConstraintLayout>(ResourceIds.year_button).gone()
        findViewById<ConstraintLayout>(ResourceIds.quarter_button).gone()
        findViewById<ConstraintLayout>(ResourceIds.month_button).gone()
        findViewById<GradientButton>(ResourceIds.action_button).gone()
    }

    override fun hideLoader() {
        findViewById<BrandAwareLoader>(ResourceIds.loader).gone()
        findViewById<ConstraintLayout>(ResourceIds.year_button).show()
        findViewById<ConstraintLayout>(ResourceIds.quarter_button).show()
        findViewById<ConstraintLayout>(ResourceIds.month_button).show()
        findViewById<GradientButton>(ResourceIds.action_button).show()
    }

    override fun setYearlyPrice(price: String) {
        findViewById<TextView>(ResourceIds.price_year).text = price
    }

    override fun setQuarterlyPrice(price: String) {
        findViewById<TextView>(ResourceIds.price_quarter).text = price
    }

    override fun setMonthlyPrice(price: String) {
        findViewById<TextView>(ResourceIds.price_month).text = price
    }

    override fun setYearlySavingPercentage(percentage: Int) {
        // The percentage fills the format argument of become_pro_saving.
        findViewById<TextView>(ResourceIds.price_year_savings).text =
            resources.getString(StringIds.become_pro_saving, percentage)
    }

    override fun setQuarterlySavingPercentage(percentage: Int) {
        findViewById<TextView>(ResourceIds.price_quarter_savings).text =
            resources.getString(StringIds.become_pro_saving, percentage)
    }

    override fun finishWithOkResult() {
        // The caller receives RESULT_OK before the screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setYearlyWeekPrice(yearlyWeekPrice: Double) {
        findViewById<TextView>(ResourceIds.price_year_week).text =
            resources.getString(StringIds.become_pro_week_price, String.format("%.2f", yearlyWeekPrice))
    }

    override fun setQuarterlyWeekPrice(quarterlyWeekPrice: Double) {
        findViewById<TextView>(ResourceIds.price_quarter_week).text =
            resources.getString(StringIds.become_pro_week_price, String.format("%.2f", quarterlyWeekPrice))
    }

    override fun setMonthlyWeekPrice(monthlyWeekPrice: Double) {
        findViewById<TextView>(ResourceIds.price_month_week).text =
            resources.getString(StringIds.become_pro_week_price, String.format("%.2f", monthlyWeekPrice))
    }

    override fun showConfirmationDialog() {
        // Both dialog buttons call finishWithOkResult, so either choice closes the screen with
        // RESULT_OK.
        val confirmationDialog = ConfirmationDialog(object : DialogListener.Callback {

            override fun onPositiveClicked(dialog: Dialog) {
                presenter.view.finishWithOkResult()
            }

            override fun onNegativeClicked(dialog: Dialog) {
                presenter.view.finishWithOkResult()
            }
        })

        confirmationDialog.show(this)
    }
}
