/*
 * Supplies the pages the base onboarding activity steps through, in list order: GoogleFitFragment
 * first, then ProUpgradeFragment. The getter builds new fragment instances on every read.
 */
package app.fitness.onboarding

import app.breadcrumb.BaseBreadCrumbFragment
import app.fitness.onboarding.googlefit.GoogleFitFragment
import app.fitness.onboarding.googlefit.OnboardingActivity
import app.pro.upgrade.onboarding.ProUpgradeFragment

/**
 * The onboarding a new user meets after signing up: the personal info page with its Google Fit switch, the pro upgrade page, then the home.
 */
class FitnessOnboardingActivity : OnboardingActivity() {

    override val defaultPages: List<BaseBreadCrumbFragment>
        get() = listOf(GoogleFitFragment(), ProUpgradeFragment())
}
