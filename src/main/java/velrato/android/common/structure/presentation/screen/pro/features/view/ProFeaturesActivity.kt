/*
 * Shows the pro features screen: it injects its presenter, styles and animates the feature
 * sections in, and sends the user on to pricing. onCreate sets presenter.view to this activity,
 * and every later call through presenter.view depends on that step having run first, including the
 * food-app layout switch and the resume check. For a food tracker user, showDesignForFoodApp
 * rewires ConstraintLayout anchors so the sections stack in another order. The action button opens
 * pricing for a result, and a RESULT_OK reply closes this screen too. Each resume tracks the
 * screen in analytics.
 */
package velrato.android.common.structure.presentation.screen.pro.features.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.structure.data.extensions.fullWindow
import velrato.android.common.structure.data.extensions.setBottomCutOutByPercentage
import velrato.android.common.structure.data.extensions.setBottomMarginIfUnderStatusBar
import velrato.android.common.structure.data.extensions.syncComponent
import velrato.android.common.structure.data.extensions.translucentStatusBar
import velrato.android.common.structure.domain.analytics.AnalyticsConstants
import app.di.AppComponent as SyncComponent
import velrato.android.common.structure.injection.component.SyncComponentBuilder
import app.di.providers.ActivityHolder
import app.di.providers.EmptyModule
import app.ui.insets.InsetsListener as CloseInsetsListener
import app.ui.insets.InsetsListener as ViewInsetsListener
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.presentation.screen.pro.features.presenter.ProFeaturesPresenter
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.ui.R
import kotlinx.android.synthetic.main.activity_pro_features.*
import javax.inject.Inject
import dagger.internal.Preconditions

class ProFeaturesActivity : BaseActivity(), ProFeaturesPresenter.View {

    /**
     * Filled by the inject call in onCreate; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ProFeaturesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before any synthetic view property below is read, since those properties look
        // the views up in this layout.
        setContentView(R.layout.activity_pro_features)

        // Build the activity component and inject the dependencies
        val component = syncComponent()
        val activityModule = ActivityHolder(this)
        // Dagger's checkBuilderRequirement throws IllegalStateException naming the given class
        // when the argument is null.
        Preconditions.checkBuilderRequirement(activityModule, ActivityHolder::class.java)
        val emptyModule = EmptyModule()
        Preconditions.checkBuilderRequirement(component, SyncComponent::class.java)
        // Injection runs before presenter is used at the end of onCreate; moving it after that use
        // would leave presenter unset.
        SyncComponentBuilder(activityModule, emptyModule, component, null).inject(this)

        setStatusBarColor()
        setNonGestureBarColor(R.color.navigation_transparency_dark, screen_container)

        video_holder.setBottomCutOutByPercentage()
        video_on_demond_holder.setBottomCutOutByPercentage()

        // The four holders alternate dark and light backgrounds in the order set here.
        performance_metrics_holder.setBackgroundColor(resources.getColor(R.color.pro_bg_dark))
        body_composition_holder.setBackgroundColor(resources.getColor(R.color.pro_bg))
        unlimited_meal_plans_holder.setBackgroundColor(resources.getColor(R.color.pro_bg_dark))
        ad_free_holder.setBackgroundColor(resources.getColor(R.color.pro_bg))

        close_icon.setBottomMarginIfUnderStatusBar()
        // Closing only finishes, with no result set for the caller.
        close_icon.setOnClickListener {
            finish()
        }
        action_button.setOnClickListener {
            goToProPricing()
        }

        close_icon.setOnApplyWindowInsetsListener(CloseInsetsListener(close_icon))
        action_button.setOnApplyWindowInsetsListener(ViewInsetsListener(action_button))
        become_pro_summary_subtitle.setOnApplyWindowInsetsListener(ViewInsetsListener(become_pro_summary_subtitle))

        // Initialize the views to their original state
        pro_label.scaleX = 0f
        // The label starts at zero scale and the two texts at zero alpha, so the animations below
        // grow and fade them in from nothing.
        pro_label.scaleY = 0f
        pro_title.alpha = 0f
        pro_summary.alpha = 0f
        pro_features_holder.translucentStatusBar()
        button_gradient_overlay.alpha = 0f

        // Start the animations
        pro_label.clearAnimation()
        // ViewPropertyAnimator starts on its own at the next frame, so no start() call is needed;
        // with a 200 ms delay and 200 ms duration the label pops in between 200 and 400 ms,
        // overshooting past full size before settling because of the 5f tension.
        pro_label.animate().setInterpolator(OvershootInterpolator(5f)).scaleX(1f).scaleY(1f).setStartDelay(200).setDuration(200)
        fadeInView(pro_title, 200)
        // Both texts fade from 200 ms to 500 ms, which matches the 500 ms offset on the content
        // slide-in below, so the content moves only once the header is shown.
        fadeInView(pro_summary, 200)

        pro_features_holder.clearAnimation()
        pro_features_holder.fullWindow()

        val slideInAnimation = AnimationUtils.loadAnimation(ProFeaturesActivity@ this, R.anim.pro_content_slide_in)
        slideInAnimation.interpolator = DecelerateInterpolator(4f)
        slideInAnimation.startOffset = 500
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animation) {
                // translucentStatusBar was already applied before the slide began, and it is
                // applied again once the slide has finished.
                pro_features_holder.translucentStatusBar()
            }

            override fun onAnimationRepeat(animation: Animation) {
                // no-op
            }
        })
        // The animation is attached, not started: a freshly loaded Animation begins when the view
        // is next drawn, and then waits out its 500 ms offset.
        pro_features_holder.animation = slideInAnimation

        // Must precede every use of presenter.view, both the call just below and the finish in
        // onResume.
        presenter.view = this
        if (presenter.userDetails.isFoodTrackerApp) {
            presenter.view.showDesignForFoodApp()
        }
    }

    override fun showDesignForFoodApp() {
        // Manually tweak the layout params
        val nutritionTitleParams = nutrition_title.layoutParams as ConstraintLayout.LayoutParams
        // Each block reads the params, changes an anchor or margin, and assigns the params back;
        // the assignment is what makes the view request a new layout.
        nutritionTitleParams.topToBottom = arc.id
        // Only the top margin is cleared, and the other three margins keep their values.
        nutritionTitleParams.setMargins(nutritionTitleParams.leftMargin, 0, nutritionTitleParams.rightMargin, nutritionTitleParams.bottomMargin)
        nutrition_title.layoutParams = nutritionTitleParams

        val insightsTitleParams = insights_title.layoutParams as ConstraintLayout.LayoutParams
        insightsTitleParams.topToBottom = create_meal_plans_holder.id
        insights_title.layoutParams = insightsTitleParams

        val bestContentTitleParams = best_content_title.layoutParams as ConstraintLayout.LayoutParams
        bestContentTitleParams.topToBottom = app_left_name.id
        // getDimension returns pixels as a float, and toInt drops the fraction, so 24.75 px
        // becomes 24.
        bestContentTitleParams.setMargins(bestContentTitleParams.leftMargin, resources.getDimension(R.dimen.pro_content_top_spacing).toInt(), bestContentTitleParams.rightMargin, bestContentTitleParams.bottomMargin)
        best_content_title.layoutParams = bestContentTitleParams

        val feedbackTitleParams = feedback_title.layoutParams as ConstraintLayout.LayoutParams
        feedbackTitleParams.topToBottom = video_holder.id
        feedback_title.layoutParams = feedbackTitleParams

        val adsHolderParams = ads_holder.layoutParams as ConstraintLayout.LayoutParams
        adsHolderParams.topToBottom = extensive_tracking_holder.id
        ads_holder.layoutParams = adsHolderParams

        val compositionHolderParams = composition_holder.layoutParams as ConstraintLayout.LayoutParams
        compositionHolderParams.topToBottom = video_holder.id
        composition_holder.layoutParams = compositionHolderParams

        // This second assignment replaces the anchor set above, so feedback_title ends below
        // composition_holder, which itself now sits below video_holder.
        val feedbackTitleParams2 = feedback_title.layoutParams as ConstraintLayout.LayoutParams
        feedbackTitleParams2.topToBottom = composition_holder.id
        feedback_title.layoutParams = feedbackTitleParams2

        // Add logos/texts of the apps
        app_left.setImageResource(R.drawable.app_food_logo)
        app_right.setImageResource(R.drawable.app_fitness_logo)
        app_left_name.text = getString(R.string.app_food)
        app_right_name.text = getString(R.string.app_fitness)
    }

    override fun goToProPricing() {
        val proPricing = Intent(ProFeaturesActivity@ this, ProPricingActivity::class.java)
        // The request code lets onActivityResult tell the pricing reply apart from other results.
        startActivityForResult(proPricing, REQUEST_CODE_PRO_PRICING)
    }

    private fun fadeInView(view: View, startDelay: Long) {
        view.clearAnimation()
        view.animate().alpha(1f).setStartDelay(startDelay).setDuration(300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For the pricing request, any result other than RESULT_OK, such as RESULT_CANCELED
            // after a back press, keeps this screen open and is not passed to super.
            REQUEST_CODE_PRO_PRICING -> if (resultCode == Activity.RESULT_OK) {
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onResume() {
        super.onResume()

        if (presenter.userDetails.hasPendingSync) {
            // A pro user has this screen closed on every resume, including a return from pricing,
            // and the screen is still tracked in analytics below.
            presenter.view.finish()
        }

        // Runs on every resume, even one where finish was just called above, because finish does
        // not return from this method.
        presenter.analyticsInteractor.trackScreen(AnalyticsConstants.PRO_FEATURES)
    }

    companion object {
        const val REQUEST_CODE_PRO_PRICING = 25
    }
}
