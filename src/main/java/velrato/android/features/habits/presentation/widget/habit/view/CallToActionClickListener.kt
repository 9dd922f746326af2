/*
 * When the call to action is tapped, opens a store listing page through the context of the card
 * view that owns this listener.
 */
package velrato.android.features.habits.presentation.widget.habit.view

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The steps card's call to action: steps are counted by Google Fit, so its store page is opened
 * where a store app can show it.
 */
class CallToActionClickListener(private val widgetView: HabitWidgetView) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = widgetView.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_FIT_PAGE))
        // If no app can handle the market link, the tap does nothing rather than start an activity
        // that would fail.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        private const val GOOGLE_FIT_PAGE = "market://details?id=com.google.android.apps.fitness"
    }
}
