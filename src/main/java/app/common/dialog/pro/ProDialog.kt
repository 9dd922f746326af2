/*
 * Each show call builds a new DescriptionDialog on the activity, with a fixed title, text and OK
 * button, and sets the callback as its listener; no dialog is kept.
 */
package app.common.dialog.pro

import android.app.Activity
import app.R
import app.common.dialog.text.DescriptionDialog
import app.common.dialog.text.DialogListener

/**
 * Offers the pro plans of the onboarding page; both buttons go to the listener.
 */
class ProDialog(private val listener: DialogListener.Callback) {

    fun show(activity: Activity) {
        DescriptionDialog(activity, R.string.onboarding_pro_title,
                activity.getString(R.string.onboarding_pro_dialog_text), android.R.string.ok).apply {
            dialogListener = listener
        }.show()
    }
}
