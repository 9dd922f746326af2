/*
 * Holds one Prefs instance for reading app settings and builds auto-login addresses from page
 * addresses.
 */
package velrato.android.common

import android.content.Context
import android.net.Uri
import platform.app.common.BaseApplication

/** The app-wide settings the web screens read, and the auto-login address of the user's web pages. */
object VelratoAppBase {

    @JvmStatic
    val prefs = Prefs()

    /**
     * The address that signs the user in on the page's site and then opens the page: the site's
     * /autologin with the user's token and the page as redirect.
     */
    @JvmStatic
    fun getAutoLoginUrl(context: Context, url: String): String =
        Uri.parse(url).buildUpon()
            .path("/autologin")
            .clearQuery()
            .fragment(null)
            .appendQueryParameter("token", BaseApplication.AppContext.getAuthToken())
            .appendQueryParameter("redirect", url)
            .build()
            .toString()

    class Prefs {
        /** The primary club may hide the web page's "open in browser" option. */
        fun shouldHideOpenInBrowser(): Boolean =
            BaseApplication.AppContext.preferences.getBoolean("primary_club.hide_open_in_browser", false)
    }
}
