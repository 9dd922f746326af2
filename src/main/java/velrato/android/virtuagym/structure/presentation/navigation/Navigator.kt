/*
 * Launches screens and pages from the one activity it is bound to; each method builds an Intent
 * and starts it from that activity. Home and onboarding replace the whole task with NEW_TASK and
 * CLEAR_TASK and also finish the caller, and login does the same when asked to. Web pages open
 * either in the in-app WebPageActivity with a title or externally through ACTION_VIEW. Screens
 * referred to only by class name open only when the package manager resolves them. openClient
 * writes the selected coach client into shared preferences before opening that client's screen.
 */
package velrato.android.virtuagym.structure.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.fitness.onboarding.FitnessOnboardingActivity
import app.habits.model.Habit
import app.habits.settings.HabitSettingsActivity
import app.home.HomeActivity
import app.coach.client.model.CoachClient
import app.coach.home.CoachHomeActivity
import velrato.android.common.structure.domain.UserDetails
import app.modules.common.structure.presentation.transition.TransitionType
import app.ui.access.AccessActivity
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity
import app.progress.detail.view.ProgressDetailActivity
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity

/**
 * Opens the screens and web pages reachable from the access screen, the home screen after
 * signing in, and the access screen again once the session has ended.
 */
class Navigator(@JvmField val activity: Activity) {

    /**
     * The home screen replaces the whole task, so back does not lead to the access screen again.
     */
    fun navigateToHome() {
        // A coach's home is the coach home with the client list.
        val home = if (UserDetails(activity).hasCoachingFeatures()) CoachHomeActivity::class.java else HomeActivity::class.java
        val intent = Intent(activity, home)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * A new user's onboarding pages; like the home, it replaces the whole task.
     */
    fun openOnboarding() {
        activity.startActivity(Intent(activity, FitnessOnboardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }

    /**
     * Opens the access screen, which shows message unless it is empty. With clearTask the access
     * screen replaces the whole task, so back does not lead to a signed-in screen.
     */
    fun openLogin(message: String, clearTask: Boolean) {
        val intent = Intent(activity, AccessActivity::class.java)
                .putExtra(AccessActivity.EXTRA_MESSAGE, message)
        // Without clearTask the caller stays below the access screen, so back returns to it.
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    /** The workouts library (Screen.WORKOUT_OVERVIEW); the my-plan page's discover-workouts card opens it. */
    fun openWorkoutOverview() {
        activity.startActivity(Intent(activity, app.workouts.list.WorkoutsActivity::class.java))
    }

    /** The diary at a day: the activities planned on it (training details for the date). */
    fun openDiary(day: app.measure.Timestamp, clearTop: Boolean) {
        val intent = velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity.intent(activity, day)
        // With CLEAR_TOP, activities above an existing diary in the back stack are cleared, so a
        // second diary is not stacked on top of them.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
    }

    /** The live player for a day's activities (local ids in the day's order), starting at seekTo. */
    fun openActivityPlayer(localIds: LongArray, seekTo: Int) {
        // These literal keys must match ActivityPlayerActivity's EXTRA_ACTIVITY_LOCAL_IDS and
        // EXTRA_SEEK_TO, which read them back.
        activity.startActivity(Intent(activity, velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity::class.java)
                .putExtra("extra_activity_local_ids", localIds)
                .putExtra("extra_seek_to", seekTo))
    }

    /**
     * Passing an Activity? as the first argument selects the private external-browser overload,
     * not the in-app web view.
     */
    fun openForgotPasswordScreen(activity: Activity?) = openUrl(activity, FORGOT_PASSWORD_URL)

    fun openDeveloperSettings(activity: Activity?) {
        // Uses the argument rather than the bound activity; a null argument opens nothing.
        activity?.startActivity(Intent(activity, DevSettingsActivity::class.java))
    }

    fun navigateBack() {
        activity.onBackPressed()
    }

    /** The profile settings: birthday, height and units. */
    fun navigateToProfile() {
        startScreen(Intent(activity, AccountSettingsActivity::class.java), TransitionType.PUSH_IN_FROM_RIGHT)
    }

    fun navigateToAccount() = navigateToProfile()

    /**
     * overridePendingTransition only affects the transition when it is called right after
     * startActivity, so the two calls stay together.
     */
    fun startScreen(intent: Intent, transitionType: TransitionType) {
        activity.startActivity(intent)
        activity.overridePendingTransition(transitionType.enterAnim, transitionType.exitAnim)
    }

    /** Starts a screen whose result comes back to the activity under the request code. */
    fun startActivityForResult(intent: Intent, requestCode: Int, transitionType: TransitionType) {
        // The result is delivered to the bound activity's onActivityResult under requestCode, and
        // the same transition rule as in startScreen applies.
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(transitionType.enterAnim, transitionType.exitAnim)
    }

    /**
     * The progress overview: body metric charts, body composition, graph selector and check-in
     * QR code.
     */
    fun openProgressOverview() {
        activity.startActivity(Intent(activity, ProgressOverviewActivity::class.java))
    }

    /** The measurements of one body metric type. */
    fun openProgressDetail(metricType: String) {
        activity.startActivity(Intent(activity, ProgressDetailActivity::class.java)
                .putExtra(ProgressDetailActivity.EXTRA_METRIC_TYPE, metricType))
    }

    /** The choice and order of the body metrics the progress overview charts. */
    fun openMetricsSelector() {
        activity.startActivity(Intent(activity, ProgressMetricsSelectorActivity::class.java))
    }

    /** The member's check-in QR code for the club. */
    fun openQrCheckin() {
        activity.startActivity(Intent(activity, QrCodeGeneratorActivity::class.java))
    }

    /** A web page in the app's web view, under the title. */
    fun openUrl(url: String, title: String?) {
        // Unlike the private overload, this keeps the page inside the app and shows it under the
        // given title.
        activity.startActivity(velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity.createIntent(activity, url, title))
    }

    fun openAccountExists(activity: Activity?) = openUrl(activity, ACCOUNT_EXISTS_URL)

    fun openTermsAndConditions(activity: Activity?) = openUrl(activity, TERMS_AND_CONDITIONS_URL)

    fun openPrivacyPolicy(activity: Activity?) = openUrl(activity, PRIVACY_POLICY_URL)

    // A detached fragment passes a null activity; nothing is opened then.
    private fun openUrl(activity: Activity?, url: String) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Coach. The add-client and membership screens are not in the build: those two open
    // their screen by name when it is there.

    fun openAddClient(contact: Uri? = null) = openByName("app.coach.clients.add.AddClientActivity", contact)

    fun navigateToUpgrade() = openByName("app.coach.membership.purchase.MembershipActivity", null)

    /** Makes the client the selected one, which the coach's client screens read, and opens the client's screen. */
    fun openClient(client: CoachClient) {
        // The selection lives in the app-wide shared preferences, under the keys that the coach's
        // client screens read.
        val prefs = platform.app.common.BaseApplication.prefs.preferences
        // The stored id is compared before it is overwritten, and an empty store reads as 0.
        // Switching from user 12 to user 15 gives false, so the activation keys are dropped below;
        // reopening user 12 keeps them.
        val sameClient = prefs.getInt("selected_coach_client.user_id", 0) == client.userId.toInt()
        val editor = prefs.edit()
                .putInt("selected_coach_client.user_id", client.userId.toInt())
                .putInt("selected_coach_client.member_id", client.memberId.toInt())
                .putString("selected_coach_client.username", client.fullName)
        // The activation state read by the client's screen belongs to the client it was kept for.
        if (!sameClient) {
            editor.remove("selected_coach_client.is_activated").remove("selected_coach_client.is_pending")
                    .remove("selected_coach_client.invitation_sent")
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the screen started next already reads the new client.
        editor.apply()
        activity.startActivity(Intent(activity, app.coach.client.SelectedClientActivity::class.java))
    }

    /** The club details screen (the club area's), once it is in the app. */
    fun openClubDetails() = openByName("app.clubdetail.ClubDetailActivity", null)

    /** No device screens are in this build: the tap is only logged. */
    fun openDeviceDetails(device: app.device.model.NeoHealthDevice) {
        android.util.Log.i("Navigator", "no device details screen for " + device.source)
    }

    fun openAddConnection() {
        android.util.Log.i("Navigator", "no add-connection screen in this build")
    }

    private fun openByName(className: String, data: Uri?) {
        // The component is named only as a string in this app's package, so a class that is absent
        // at run time can only be detected by the resolve check below.
        val intent = Intent().setClassName(activity, className).setData(data)
        // resolveActivity returns null when no activity with that name is registered; nothing is
        // then started, with no error or log.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** A new coach's registration: basic info, then the survey. */
    fun openCoachRegistration() {
        activity.startActivity(Intent(activity, registration.coach.view.CoachRegistrationActivity::class.java))
    }

    fun openHabitsOverview() {
        activity.startActivity(Intent(activity, HabitsOverviewActivity::class.java))
    }

    fun openHabitSettings() {
        activity.startActivity(Intent(activity, HabitSettingsActivity::class.java))
    }

    fun openHabit(habit: Habit) {
        // The habit travels as an extra under the detail screen's own key, so Habit has to be
        // Parcelable or Serializable for this putExtra to compile.
        activity.startActivity(Intent(activity, HabitSettingsDetailActivity::class.java)
                .putExtra(HabitSettingsDetailActivity.EXTRA_HABIT, habit))
    }

    companion object {
        /**
         * All four page addresses are built from this base, so changing it moves all of them
         * together.
         */
        private const val PORTAL_URL = "https://fitnessportal.example"
        private const val FORGOT_PASSWORD_URL = "$PORTAL_URL/forgot-password"
        private const val ACCOUNT_EXISTS_URL = "$PORTAL_URL/account-exists"
        private const val TERMS_AND_CONDITIONS_URL = "$PORTAL_URL/terms"
        private const val PRIVACY_POLICY_URL = "$PORTAL_URL/privacy"
    }
}
