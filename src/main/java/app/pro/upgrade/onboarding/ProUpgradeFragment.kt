/*
 * Shows a choice between a pro and a basic plan and passes the user's actions to a
 * BecomeProPresenter. onCreate builds the presenter and its interactors from the
 * ActivityComponent. onViewCreated inflates the layout, wires both buttons, registers this
 * fragment as the presenter's view and calls showBecomePro. onResume sets up the billing inventory
 * chain once, then asks the presenter to continue. The presenter calls back into the view methods,
 * and showPlan stores the state that decides button labels and which action runs.
 */
package app.pro.upgrade.onboarding

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.breadcrumb.BaseBreadCrumbFragment
import app.breadcrumb.BaseBreadCrumbFragment.BreadCrumbListener
import core.ui.breadcrumb.upgrade.pro.billing.BecomeProInteractor
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor
import app.common.dialog.pro.ProDialog
import app.common.dialog.text.DialogListener
import app.common.extensions.fadeTo
import app.common.extensions.setFormattedText
import app.common.extensions.setOnClick
import app.common.extensions.subscribeOnSuccess
import app.common.tracking.TrackingModel
import app.database.pro.ProDatabaseSource
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.pro.upgrade.becomepro.AppInventoryMapper
import app.fitness.onboarding.becomepro.BecomeProPresenter
import app.fitness.onboarding.becomepro.MembershipFlatMapper
import app.fitness.onboarding.becomepro.MembershipResultHandler
import app.fitness.onboarding.becomepro.PurchaseMapper
import app.fitness.onboarding.becomepro.PurchaseUpdateListener
import app.pro.upgrade.onboarding.ProUpgradeFragment.SubscriptionState.*
import velrato.android.virtuagym.pro.sweatequityfit.R
import kotlinx.android.synthetic.main.pro_bread_crumb.*
import x0.b.a.a.b
import x0.b.a.a.g

class ProUpgradeFragment : BaseBreadCrumbFragment(), BecomeProPresenter.BecomeProView {

    private var purchaseView: BreadCrumbListener? = null

    /**
     * Starts empty, so showLoading and showError fade nothing if they run before onViewCreated
     * fills this list.
     */
    private var advantageViews: List<View> = ArrayList()

    /**
     * Default plan until the presenter calls showPlan, so the labels show the trial text at first.
     */
    private var state: SubscriptionState = SubscriptionState.PRO_WITH_TRIAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityComponent: ActivityComponent =
            ComponentProvider.getComponent(this) as ActivityComponent

        val analytics = TrackingModel().apply {
            tracker = activityComponent.trackingProvider.get()
        }

        val iabInteractor = ProIabInteractor().apply {
            this.tracking = analytics
            this.billingInteractor = activityComponent.billingInteractor(this@ProUpgradeFragment)
        }

        val upgradeInteractor = BecomeProInteractor().apply {
            this.database = ProDatabaseSource()
            this.memberships = activityComponent.memberships()
            this.userDetails = activityComponent.userDetails()
            this.analytics = activityComponent.analyticsInteractor()
        }

        // Assigns the lateinit presenter here, so any code that runs before onCreate must check
        // isInitialized.
        presenter = BecomeProPresenter().apply {
            this.appConfig = activityComponent.appConfigProvider.get()
            this.userDetails = activityComponent.userDetails()
            this.proIabInteractor = iabInteractor
            this.becomeProInteractor = upgradeInteractor
            this.analyticsInteractor = activityComponent.analyticsInteractor()
        }
    }

    override fun onPause() {
        super.onPause()
        // Acts on the same subscriptions container that onResume adds the inventory subscription
        // to.
        presenter.subscriptions.b()
    }

    override fun onResume() {
        super.onResume()
        with(presenter) {
            // Connects the billing client only once, then loads the app inventory
            if (billingClient == null) {
                // The listener, each mapper and the result handler all get the presenter, so
                // billing results flow back into it.
                val purchaseUpdateListener = PurchaseUpdateListener(this)
                val inventory = proIabInteractor.getBillingClient(purchaseUpdateListener)
                    .d(PurchaseMapper<x0.b.a.a.b, x0.b.a.a.b>(this))
                    .d(MembershipFlatMapper<Any, Any>(this))
                    .b(AppInventoryMapper(this))
                subscriptions.a(inventory.subscribeOnSuccess(MembershipResultHandler(this)))
            }
            // Runs on every resume, including when the billing client already exists and the
            // inventory chain is skipped.
            onBecomeProClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.onboarding_pro_title)
        val layout = View.inflate(context, R.layout.pro_bread_crumb, null)
        setContentView(layout)

        // Holds six icon and text views so they can fade together in showLoading and showError.
        advantageViews = listOf(
            workout_plans_icon, workout_plans_text, meal_plans_icon, meal_plans_text, ads_icon,
            ads_text
        )

        pro_button.setOnClick { presenter.onProPlanClicked() }
        basic_button.setOnClick { presenter.onBasicPlanClicked() }

        with(presenter) {
            this.view = this@ProUpgradeFragment
            // Inside this block this@with is the presenter, so it becomes the listener for its own
            // becomeProInteractor.
            becomeProInteractor.listener = this@with
            // Runs after view is assigned so that presenter callbacks reach this fragment.
            showBecomePro()
        }
    }

    /**
     * Returns purchaseView, so callers use ?. and do nothing while it is null.
     */
    override fun getUpgradeBanner(): BreadCrumbListener? = purchaseView

    override fun getPlan(): SubscriptionState = state

    override fun showPlan(state: SubscriptionState) {
        this.state = state
    }

    /**
     * Returns a string resource based on state. PRO_WITH_TRIAL gives start_seven_days_trail,
     * PRO_WITHOUT_TRIAL gives menu_become_pro, and both BASIC states give get_started.
     */
    override fun getLayoutResId(): Int = when (state) {
        PRO_WITH_TRIAL -> R.string.start_seven_days_trail
        PRO_WITHOUT_TRIAL -> R.string.menu_become_pro
        else -> R.string.get_started
    }

    /**
     * Mirrors getLayoutResId for the BASIC states. Both PRO states fall through to
     * start_with_basic.
     */
    override fun getTitleResId(): Int = when (state) {
        BASIC_WITH_TRIAL -> R.string.try_pro_free
        BASIC_WITHOUT_TRIAL -> R.string.menu_become_pro
        else -> R.string.start_with_basic
    }

    override fun loadData() {
    }

    override fun isBecomeProVisible(): Boolean = ready

    override fun markReady() {
        // Skips the call when onCreate has not yet set presenter, because reading an unset
        // lateinit throws.
        if (::presenter.isInitialized) {
            presenter.onBecomeProClicked()
        }
    }

    override fun showLoading() {
        workouts_text.setFormattedText(getString(R.string.workouts_advantage_pro))
        activities_text.setFormattedText(getString(R.string.activities_advantage_pro))
        bodymetrics_text.setFormattedText(getString(R.string.bodymetrics_advantage_pro))
        // A full alpha of 1f shows the pro advantages. showError dims the same views to 0.25f and
        // uses the non-pro texts.
        advantageViews.forEach { it.fadeTo(1f) }
    }

    override fun showError() {
        workouts_text.text = getString(R.string.workouts_disadvantage_non_pro)
        activities_text.text = getString(R.string.activities_disadvantage_non_pro)
        bodymetrics_text.text = getString(R.string.body_metrics_disadvantage_non_pro)
        advantageViews.forEach { it.fadeTo(0.25f) }
    }

    override fun shouldShowBackButton(): Boolean = true

    override fun hideLoading() {
        // Gives the pro button the gradient style and outlines the basic one. hideContent swaps
        // the two styles.
        pro_button.setAsGradient()
        basic_button.setAsOutlined(R.color.inactive)
    }

    override fun hideContent() {
        basic_button.setAsGradient()
        pro_button.setAsOutlined(R.color.inactive)
    }

    override fun bindViews() {
        if (::presenter.isInitialized) {
            val view = presenter.view
            // A PRO plan triggers the banner's primary action, and a BASIC plan starts the
            // purchase flow. onFirstLoad uses the opposite mapping.
            when (view.getPlan()) {
                PRO_WITHOUT_TRIAL, PRO_WITH_TRIAL -> view.getUpgradeBanner()?.onPrimaryAction()
                else -> presenter.launchPurchaseFlow()
            }
        }
    }

    override fun onFirstLoad() {
        if (::presenter.isInitialized) {
            val view = presenter.view
            when (view.getPlan()) {
                PRO_WITHOUT_TRIAL, PRO_WITH_TRIAL -> presenter.launchPurchaseFlow()
                else -> view.getUpgradeBanner()?.onPrimaryAction()
            }
        }
    }

    override fun showPlans() {
        // Confirm and cancel behave the same way: each dismisses the dialog and forwards to the
        // banner's primary action.
        val confirmListener = object : DialogListener.Callback {
            override fun onConfirm(dialog: Dialog?) {
                dialog?.dismiss()
                presenter.view.getUpgradeBanner()?.onPrimaryAction()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
                presenter.view.getUpgradeBanner()?.onPrimaryAction()
            }
        }

        // Shows no dialog when the fragment has no activity.
        activity?.let {
            ProDialog(confirmListener).show(it)
        }
    }

    override fun launchSubscriptionPurchaseFlow(client: b, params: g?) {
        client.a(activity, params)
    }

    lateinit var presenter: BecomeProPresenter

    /**
     * Holds the four combinations of plan and trial. The when checks in getLayoutResId,
     * getTitleResId, bindViews and onFirstLoad read this value.
     */
    enum class SubscriptionState {
        PRO_WITH_TRIAL,
        PRO_WITHOUT_TRIAL,
        BASIC_WITH_TRIAL,
        BASIC_WITHOUT_TRIAL
    }

    companion object
}
