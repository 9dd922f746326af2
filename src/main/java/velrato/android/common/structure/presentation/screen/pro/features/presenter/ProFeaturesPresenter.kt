/*
 * Holds the user profile and analytics tracker for the pro features screen, and declares the calls
 * that screen answers.
 */
package velrato.android.common.structure.presentation.screen.pro.features.presenter

import app.feature.tracking.event.AnalyticsTracker
import user.profile.UserProfile

/**
 * The pro features screen: what pro gives, then on to the plans and their prices.
 */
class ProFeaturesPresenter(val userDetails: UserProfile, val analyticsInteractor: AnalyticsTracker) {

    lateinit var view: View

    interface View {
        fun showDesignForFoodApp()
        fun goToProPricing()
        fun finish()
    }
}
