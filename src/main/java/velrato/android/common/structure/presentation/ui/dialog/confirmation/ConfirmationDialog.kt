/*
 * Wraps a DescriptionDialog with fixed purchase confirmation texts; each show call builds a new
 * dialog on the given activity.
 */
package velrato.android.common.structure.presentation.ui.dialog.confirmation

import android.app.Activity
import app.R
import app.common.dialog.text.DescriptionDialog
import app.common.dialog.text.DialogListener

/**
 * Tells the user the purchase went through; both buttons go to the listener.
 */
class ConfirmationDialog(private val listener: DialogListener) {

    fun show(activity: Activity) {
        DescriptionDialog(activity, R.string.pro_purchase_confirmation_title,
                activity.getString(R.string.pro_purchase_confirmation_text), android.R.string.ok).apply {
            dialogListener = listener
            // Not cancelable, so back or an outside tap cannot close it; the listener is the only
            // way out.
            setCancelable(false)
        }.show()
    }
}
