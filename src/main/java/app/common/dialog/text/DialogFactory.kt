package app.common.dialog.text

import android.content.Context
import velrato.android.common.ui.dialog.list.SelectionDialog
import androidx.appcompat.app.AlertDialog

/**
 * Creates the app's simple dialogs: a message with one button that closes it.
 */
class DialogFactory(private val context: Context) {

    fun createDialog(title: String, message: String): AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /** An error message from the server or the app, shown without a title. */
    fun createErrorDialog(message: String): AlertDialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /** The text in a dialog with one button. */
    fun createTextDialog(message: String): TextDialog = TextDialog(context, null, message)

    fun createDescriptionDialog(titleId: Int, description: String?, textResourceId: Int): DescriptionDialog =
            DescriptionDialog(context, titleId, description, textResourceId)

    /** A confirmation with a title and a text from resources; two buttons reach its listener. */
    fun createDialog(titleId: Int, textId: Int): DescriptionDialog = DescriptionDialog(context, titleId, textId)

    fun createSelectionDialog(title: String, options: List<String>, listener: SelectionDialog.OnItemSelectedListener,
                              selectedIndex: Int): SelectionDialog = SelectionDialog(context, title, options, listener, selectedIndex)

    fun createYesNoDialog(title: String?, message: String, positiveTextId: Int): YesNoDialog =
            YesNoDialog(context, title, message, positiveTextId)

    /** A dialog showing the message of the given type (a string resource id). */
    fun create(dialogType: Int): AlertDialog = createMessageDialog(dialogType)

    fun createMessageDialog(messageId: Int): AlertDialog = AlertDialog.Builder(context)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()

    /** A spinner with the message, shown while something runs; it can't be cancelled. */
    @Suppress("DEPRECATION")
    fun createLoadingDialog(message: String): android.app.Dialog = android.app.ProgressDialog(context).apply {
        setMessage(message)
        setCancelable(false)
    }

    fun createListDialog(items: List<String>, listener: android.content.DialogInterface.OnClickListener): AlertDialog =
            AlertDialog.Builder(context).setItems(items.toTypedArray(), listener).create()

    /** A question with a yes button (its text given) and a no button, both told to [listener]. */
    class YesNoDialog(private val context: Context, private val title: String?, private val message: String,
                      private val positiveTextId: Int) {
        var listener: DialogListener? = null
        var dialog: AlertDialog? = null

        fun show() {
            dialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(positiveTextId) { d, _ -> listener?.onConfirm(d as android.app.Dialog) }
                    .setNegativeButton(android.R.string.cancel) { d, _ -> listener?.onCancel(d as android.app.Dialog) }
                    .show()
        }
    }
}
