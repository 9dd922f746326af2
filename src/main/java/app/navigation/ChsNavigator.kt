package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity

/**
 * Opens what a club home tile links to: an app route (navigation_item.app_link) names a screen,
 * a web address opens in the browser. Unknown routes open nothing.
 */
class ChsNavigator(private val activity: Activity) {

    /** Whether the link was opened. */
    fun open(link: String?): Boolean {
        if (link.isNullOrEmpty()) {
            return false
        }
        val target = when (link.substringBefore('?').trim('/')) {
            ROUTE_SETTINGS -> Intent(activity, SettingsActivity::class.java)
            ROUTE_PRO -> Intent(activity, ProFeaturesActivity::class.java)
            else -> if (link.startsWith("http://") || link.startsWith("https://")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(link))
            } else {
                null
            }
        } ?: return false
        activity.startActivity(target)
        return true
    }

    companion object {
        const val ROUTE_SETTINGS = "settings"
        const val ROUTE_PRO = "pro"
    }
}
