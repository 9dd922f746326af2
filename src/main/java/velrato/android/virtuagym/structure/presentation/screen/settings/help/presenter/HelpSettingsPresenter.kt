/*
 * All four row handlers start other apps through navigator.activity, the only context they use, so
 * it must be alive when a row is tapped. sendMail builds each mail, and only the problem report
 * adds a body.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.feature.tracking.event.AnalyticsTracker
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/**
 * The help screen's rows: three of them write a mail to support, each with its own subject, and
 * one opens the app's page in the store.
 */
class HelpSettingsPresenter(
        val navigator: Navigator,
        val analyticsInteractor: AnalyticsTracker
) {

    /** Told each time the screen leaves the foreground. */
    fun interface PauseListener {
        fun onPause()
    }

    /** Nothing of the help screen runs in the background, so pausing leaves nothing to stop. */
    val pauseListener = PauseListener { }

    fun onAskQuestionClicked() = sendMail(R.string.help_subject_question, "")

    /** The problem report carries the app and device versions. */
    fun onReportProblemClicked() {
        val activity = navigator.activity
        // versionName is read from the package manager's record of this app; the body starts with
        // two blank lines, so the user writes above a line like "Maker Model, Android R, app V".
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        sendMail(R.string.help_subject_problem,
                "\n\n${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}, app $version")
    }

    fun onRequestFeatureClicked() = sendMail(R.string.help_subject_feature, "")

    fun onWriteReviewClicked() {
        val activity = navigator.activity
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    private fun sendMail(subjectResId: Int, body: String) {
        val activity = navigator.activity
        // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail addresses,
        // and the chooser asks each time instead of using a default app.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectResId))
                .putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.help)))
    }
}
