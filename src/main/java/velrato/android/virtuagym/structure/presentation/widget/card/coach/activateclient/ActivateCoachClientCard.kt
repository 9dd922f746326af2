/*
 * Shows a card asking a coach to activate a client, with one button to send an invitation and one
 * to activate manually. bindViews builds the presenter from the activity's injected component.
 * onCardShown inflates the layout and registers this view with the presenter. bindContent then
 * shows or hides the card and subscribes the presenter to the activation bus, and onViewPaused
 * drops those subscriptions. The styled attribute shouldShowView, read in init, picks a compact
 * layout with no gender icon and the title pinned to the top.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import platform.app.common.BaseApplication as AppBase
import app.common.util.ViewUtils
import app.ui.card.BaseCardView
import app.ui.card.DoubleButtonActionCard
import app.di.ActivityComponent
import app.di.ComponentProvider
import velrato.android.virtuagym.pro.sweatequityfit.R
import kotlinx.android.synthetic.main.view_activate_coach_client_card.view.*
import dagger.internal.Preconditions

class ActivateCoachClientCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs),
        ActivateCoachClientCardPresenter.View {

    private var shouldShowView: Boolean = false

    lateinit var presenter: ActivateCoachClientCardPresenter

    override fun bindViews() {
        // The cast throws ClassCastException if the view's provider is not an ActivityComponent.
        val activityComponent = ComponentProvider.fromView(this) as ActivityComponent
        val goalColor = activityComponent.appComponent.goalColor()
        // Dagger's checkNotNull throws NullPointerException with this message when the component
        // returns null.
        Preconditions.checkNotNull(goalColor, "Cannot return null from a non-@Nullable component method")
        accentColor = goalColor
        val presenter = ActivateCoachClientCardPresenter()
        presenter.accentColor = goalColor.color
        presenter.userDetails = activityComponent.userProfile()
        presenter.appContext = activityComponent.activity.applicationContext
        presenter.activateClientBus = ActivateClientBus()
        this.presenter = presenter
    }

    override fun shouldShowCard(): Boolean {
        return true
    }

    override fun bindContent() {
        val presenter = presenter
        // Stays true while presenter.view is null, because onCardShown has not run yet. In that
        // case the card is prepared and subscribed whatever the activation state.
        var shouldShowActivationCard = true
        val view = presenter.view
        if (view != null) {
            if (view.isCollapsedCard) {
                // In the collapsed card a pending client keeps the card, whatever the activation state
                if (!AppBase.prefs.getBoolean("selected_coach_client.is_pending", false)
                        && presenter.userDetails.isClientActivated()) {
                    shouldShowActivationCard = false
                }
            } else {
                // The expanded card shows only while the client is not yet activated.
                shouldShowActivationCard = !presenter.userDetails.isClientActivated()
            }
        }
        if (shouldShowActivationCard) {
            presenter.prepareActivation()
            val activateClientBusSubscription = presenter.activateClientBus
                    .subscribe(ActivateClientBus.sItemClickedObservable, ActivateClientAction(presenter))
            presenter.subscriptions.add(activateClientBusSubscription)
        } else {
            // This branch is reached only when presenter.view was non-null above, because that is
            // the only case that sets the flag to false.
            presenter.view.hideActivationCard()
        }
    }

    override fun onCardShown() {
        setContentView(inflate(context, R.layout.view_activate_coach_client_card, null))
        // Registering this view lets later bindContent calls apply the collapsed or expanded rule
        // instead of the null default.
        presenter.view = this
    }

    fun onViewPaused() {
        presenter.subscriptions.clear()
    }

    override val isCollapsedCard: Boolean
        get() {
            // The shouldShowView attribute doubles as the collapsed-card flag.
            return shouldShowView
        }

    override fun setActivationCardTitle(userName: String) {
        title_text.text = resources.getString(R.string.client_not_activated_yet, userName)
    }

    override fun hideActivationCard() {
        visibility = View.GONE
    }

    override fun setInviteEmailButtonSendText() {
        doubleButtonBottomActionCard?.apply {
            setLeftButtonText(R.string.send_invitation)
            setRightButtonText(R.string.activate_manually)
        }
    }

    override fun setInviteEmailButtonResendText() {
        doubleButtonBottomActionCard?.apply {
            setLeftButtonText(R.string.resend_invitation)
            setRightButtonText(R.string.activate_manually)
        }
    }

    override fun setGenderDrawableToMale() {
        // In the compact layout the icon stays hidden, matching init.
        if (!shouldShowView) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gender_profiles_male))
            ViewUtils.show(icon)
        }
    }

    override fun setGenderDrawableToFemale() {
        if (!shouldShowView) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gender_profiles_female))
            ViewUtils.show(icon)
        }
    }

    init {

        // The attribute defaults to false when absent. The recycle in finally releases the
        // TypedArray even if reading throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ActivateCoachClientCard, 0, 0)
        try {
            shouldShowView = typedArray.getBoolean(R.styleable.ActivateCoachClientCard_shouldShowView, false)
        } finally {
            typedArray.recycle()
        }

        // An existing action card is reused. Otherwise a new one is added under the card view, and
        // 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so it spans the parent's width.
        if (doubleButtonActionCard != null) {
            ViewUtils.show(doubleButtonActionCard)
        } else {
            doubleButtonActionCard = DoubleButtonActionCard(context)
            findViewById<ConstraintLayout>(R.id.root_view).addView(doubleButtonActionCard)
            val layoutParams = doubleButtonActionCard.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftToLeft = 0
            layoutParams.rightToRight = 0
            layoutParams.topToBottom = findViewById<CardView>(R.id.card).id
            doubleButtonActionCard.layoutParams = layoutParams
        }

        doubleButtonBottomActionCard?.apply {
            // The listeners read the lateinit presenter, so a click before bindViews throws
            // UninitializedPropertyAccessException.
            setLeftButtonClickListener {
                presenter.scheduleSend()
            }
            setRightButtonClickListener {
                // Manual activation goes through the bus, so it takes effect only while a
                // subscription from bindContent is active.
                presenter.activateClientBus.publish(ActivateClientBus.GENERATE_CODE_CLICKED)
            }
        }

        val cardViewLayoutParams = title_text.layoutParams as ConstraintLayout.LayoutParams
        explanation_text.text = resources.getString(R.string.coach_client_not_activated)
        explanation_text.gravity = Gravity.CENTER_HORIZONTAL
        // Compact mode pins the title to the parent's top and hides the icon. Otherwise the title
        // sits below the icon and the left button gets the accent style.
        if (shouldShowView) {
            cardViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            ViewUtils.hide(icon)
        } else {
            cardViewLayoutParams.topToBottom = icon.id
            doubleButtonBottomActionCard?.setLeftButtonAccentStyle()
            ViewUtils.show(icon)
        }
        title_text.layoutParams = cardViewLayoutParams
    }

}
