/*
 * Wraps an AlertDialog built once in the constructor, so show opens the same list each time. The
 * option at selectedIndex starts marked, and a tap reports its index before the dialog is
 * dismissed.
 */
package velrato.android.common.ui.dialog.list

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A list of options of which one is marked; tapping one reports its index to the listener and
 * closes the dialog.
 */
class SelectionDialog(
        context: Context,
        title: String,
        options: List<String>,
        listener: OnItemSelectedListener,
        selectedIndex: Int
) {
    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    val dialog: AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(options.toTypedArray(), selectedIndex) { dialog, index ->
                listener.onItemSelected(index)
                dialog.dismiss()
            }
            .create()

    fun show() = dialog.show()
}
