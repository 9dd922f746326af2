package velrato.android.virtuagym.structure.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.habits.model.Habit
import app.habits.settings.HabitSettingsActivity
import app.home.HomeActivity
import app.ui.access.AccessActivity
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity

/**
 * Opens the screens and web pages reachable from the access screen, the home screen after
 * signing in, and the access screen again once the session has ended.
 */
class Navigator(val activity: Activity) {

    /**
     * The home screen replaces the whole task, so back does not lead to the access screen again.
     */
    fun navigateToHome() {
        val intent = Intent(activity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Opens the access screen, which shows message unless it is empty. With clearTask the access
     * screen replaces the whole task, so back does not lead to a signed-in screen.
     */
    fun openLogin(message: String, clearTask: Boolean) {
        val intent = Intent(activity, AccessActivity::class.java)
                .putExtra(AccessActivity.EXTRA_MESSAGE, message)
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    fun openForgotPasswordScreen(activity: Activity?) = openUrl(activity, FORGOT_PASSWORD_URL)

    /**
     * The developer settings screen is started by name: it is not part of the build yet.
     */
    fun openDeveloperSettings(activity: Activity?) {
        activity?.startActivity(Intent().setClassName(activity, DEVELOPER_SETTINGS_ACTIVITY))
    }

    fun openAccountExists(activity: Activity?) = openUrl(activity, ACCOUNT_EXISTS_URL)

    fun openTermsAndConditions(activity: Activity?) = openUrl(activity, TERMS_AND_CONDITIONS_URL)

    fun openPrivacyPolicy(activity: Activity?) = openUrl(activity, PRIVACY_POLICY_URL)

    // A detached fragment passes a null activity; nothing is opened then.
    private fun openUrl(activity: Activity?, url: String) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openHabitsOverview() {
        activity.startActivity(Intent(activity, HabitsOverviewActivity::class.java))
    }

    fun openHabitSettings() {
        activity.startActivity(Intent(activity, HabitSettingsActivity::class.java))
    }

    fun openHabit(habit: Habit) {
        activity.startActivity(Intent(activity, HabitSettingsDetailActivity::class.java)
                .putExtra(HabitSettingsDetailActivity.EXTRA_HABIT, habit))
    }

    companion object {
        private const val PORTAL_URL = "https://fitnessportal.example"
        private const val FORGOT_PASSWORD_URL = "$PORTAL_URL/forgot-password"
        private const val ACCOUNT_EXISTS_URL = "$PORTAL_URL/account-exists"
        private const val TERMS_AND_CONDITIONS_URL = "$PORTAL_URL/terms"
        private const val PRIVACY_POLICY_URL = "$PORTAL_URL/privacy"
        private const val DEVELOPER_SETTINGS_ACTIVITY =
                "velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity"
    }
}
