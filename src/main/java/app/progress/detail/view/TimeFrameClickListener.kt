/*
 * Forwards a click on the given view to the content_type_selector spinner found in the activity.
 * This opens the spinner's dropdown as if the spinner itself were tapped.
 */
package app.progress.detail.view

import android.view.View
import android.widget.Spinner
import app.common.resources.R

/**
 * A tap anywhere on the time frame row opens the time frame spinner.
 */
class TimeFrameClickListener(private val activity: ProgressDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<Spinner>(R.id.content_type_selector).performClick()
    }
}
