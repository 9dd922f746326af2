package app.fitness.onboarding

import app.breadcrumb.BaseBreadCrumbFragment
import app.fitness.onboarding.googlefit.OnboardingActivity
import app.pro.upgrade.onboarding.ProUpgradeFragment

/**
 * The onboarding a new user meets after signing up: the pro upgrade page, then the home.
 */
class FitnessOnboardingActivity : OnboardingActivity() {

    override val defaultPages: List<BaseBreadCrumbFragment>
        get() = listOf(ProUpgradeFragment())
}
