/*
 * Shows one message, given as a string or read from a string resource, in the dialog_content_text
 * layout. A constructor stores the message and initialize binds it to R.id.text.
 */
package app.common.dialog.text

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.dialog.text.base.BaseDialog
import app.common.structure.data.extensions.bindText
import app.ui.R

class TextDialog : BaseDialog {

    private val message: String?

    constructor(context: Context, title: String?, message: String?) : super(context) {
        this.title = title
        this.message = message
    }

    /**
     * A null titleId skips setTitle, but the message always comes from textResId.
     */
    constructor(context: Context, titleId: Int?, textResId: Int) : super(context) {
        titleId?.let { setTitle(it) }
        message = context.getString(textResId)
    }

    override val contentLayoutResId: Int
        get() = R.layout.dialog_content_text

    override fun initialize() {
        (findViewById<View>(R.id.text) as TextView).bindText(message)
    }

    /** Told of a text dialog's positive button, with the dialog. */
    interface Callback {
        fun onPositiveClick(dialog: Dialog?)
    }
}
