/*
 * Starts an ACTION_VIEW activity for a URL string, either from an instance or through the static
 * openInBrowser.
 */
package velrato.android.common.structure.presentation.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands addresses the app does not show itself to the apps that open them. */
class ExternalActionHandler(val context: Context) {

    /** Opens the address (a deeplink, mailto:, tel:, another site) in the app that handles it. */
    fun handleUrl(url: String) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it. If no app
        // handles the URI, ActivityNotFoundException reaches the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        @JvmStatic
        fun openInBrowser(context: Context, url: String) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
