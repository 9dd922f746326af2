/*
 * Maps a tile's link to one Intent and starts it. The route is the part of the link before '?',
 * trimmed of slashes at both ends, so "/schedule/?id=12" matches like "schedule". Parameters come
 * from the part after '?' and are decoded, and a missing one gives null. So schedule without id
 * puts a null id extra, qr_scanner without content a null result, and the replace-login route
 * falls back to an empty url. The schedule opens on the date of the tap, Timestamp.now().
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.clubdetail.ClubDetailActivity
import app.credithistory.ui.CreditHistoryScreen
import app.measure.Timestamp
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity
import velrato.android.common.structure.presentation.screen.webpageloginreplace.view.ReplaceFacebookLoginWebPageActivity
import app.workouts.list.WorkoutsActivity
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity

/**
 * Opens what a club home tile links to: an app route (navigation_item.app_link) names a screen,
 * a web address opens in the in-app web page. Unknown routes open nothing.
 */
class ChsNavigator(private val activity: Activity) {

    /** Whether the link was opened. */
    fun open(link: String?): Boolean {
        // Null and empty links stop here, before any parsing.
        if (link.isNullOrEmpty()) {
            return false
        }
        // A web address matches no route name here and reaches the else branch, which tests the
        // whole link rather than the trimmed route.
        val target = when (link.substringBefore('?').trim('/')) {
            ROUTE_SETTINGS -> Intent(activity, SettingsActivity::class.java)
            ROUTE_PRO -> Intent(activity, ProFeaturesActivity::class.java)
            ROUTE_PROGRESS -> Intent(activity, ProgressOverviewActivity::class.java)
            ROUTE_WORKOUTS -> Intent(activity, WorkoutsActivity::class.java)
            ROUTE_QR_CHECKIN -> Intent(activity, QrCodeGeneratorActivity::class.java)
            // "qr_scanner?content=<text>": the camera is a device, so the scanned text comes with the route.
            ROUTE_QR_SCANNER -> Intent(activity, velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity::class.java)
                    .putExtra(velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity.EXTRA_SCAN_RESULT, parameter(link, "content"))
            ROUTE_CLUB_DETAIL -> Intent(activity, ClubDetailActivity::class.java)
            ROUTE_CREDIT_HISTORY -> Intent(activity, CreditHistoryScreen::class.java)
            // "replace_facebook_login?url=<page>" opens the page on which a Facebook login is replaced.
            ROUTE_REPLACE_FACEBOOK_LOGIN -> ReplaceFacebookLoginWebPageActivity.createIntent(activity, parameter(link, "url") ?: "")
            ROUTE_CHALLENGES -> Intent(activity, app.challenge.overview.ChallengesActivity::class.java)
            ROUTE_FEEDBACK -> Intent(activity, app.feedback.options.FeedbackOptionsActivity::class.java)
            // "schedule?id=12" opens schedule 12 at this week.
            ROUTE_SCHEDULE -> Intent(activity, ScheduleWebviewActivity::class.java)
                    .putExtra(ScheduleWebviewActivity.PARAM_SCHEDULE_ID, parameter(link, "id"))
                    .putExtra(ScheduleWebviewActivity.PARAM_OPEN_ON_DATE, Timestamp.now())
            else -> if (link.startsWith("http://") || link.startsWith("https://")) {
                WebPageActivity.createIntent(activity, link, null)
            } else {
                // Unknown routes give null, which the elvis below turns into return false.
                null
            }
        } ?: return false
        // Reached only with an intent, so true means an activity was asked to start.
        activity.startActivity(target)
        return true
    }

    /**
     * A route's parameter, read from the text after its '?' (raw or encoded): parsing the whole
     * link would take all before a ':' in the value as a scheme.
     */
    private fun parameter(link: String, name: String): String? =
            Uri.Builder().encodedQuery(link.substringAfter('?', "")).build().getQueryParameter(name)

    /**
     * Route names are compared exactly, case included, against the trimmed part before '?'.
     */
    companion object {
        const val ROUTE_SETTINGS = "settings"
        const val ROUTE_PRO = "pro"
        const val ROUTE_SCHEDULE = "schedule"
        const val ROUTE_PROGRESS = "progress"
        const val ROUTE_WORKOUTS = "workouts"
        const val ROUTE_QR_CHECKIN = "qr_checkin"
        const val ROUTE_QR_SCANNER = "qr_scanner"
        const val ROUTE_CLUB_DETAIL = "club_detail"
        const val ROUTE_CREDIT_HISTORY = "credit_history"
        const val ROUTE_REPLACE_FACEBOOK_LOGIN = "replace_facebook_login"
        const val ROUTE_CHALLENGES = "challenges"
        const val ROUTE_FEEDBACK = "feedback"
    }
}
