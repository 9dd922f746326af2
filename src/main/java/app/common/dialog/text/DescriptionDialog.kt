/*
 * Shows one block of text in a dialog built on BaseDialog. Every constructor stores a description,
 * either read from a string resource or taken as given, and may also set a title, text or
 * secondary text. Later, initialize binds that description into R.id.text of the
 * dialog_content_text layout.
 */
package app.common.dialog.text

import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.dialog.text.base.BaseDialog
import app.common.structure.data.extensions.bindText
import app.ui.R

open class DescriptionDialog : BaseDialog {

    /**
     * Kept until initialize binds it, and may be null when a constructor receives null.
     */
    private val description: String?

    constructor(
        context: Context,
        titleId: Int?,
        textResId: Int,
        textResourceId: Int
    ) : super(context) {
        titleId?.let { setTitle(it) }
        description = context.getString(textResId)
        text = context.getString(textResourceId)
    }

    constructor(
        context: Context,
        titleId: Int?,
        description: String?,
        textResourceId: Int
    ) : super(context) {
        titleId?.let { setTitle(it) }
        this.description = description
        text = context.getString(textResourceId)
    }

    constructor(
        context: Context,
        titleId: Int?,
        description: String?,
        textResourceId: Int,
        textSecondaryResourceId: Int
    ) : super(context) {
        titleId?.let { setTitle(it) }
        this.description = description
        text = context.getString(textResourceId)
        textSecondary = context.getString(textSecondaryResourceId)
    }

    constructor(context: Context, titleId: Int, description: String?) : super(context) {
        // Here titleId is required, and the title is read with getText, which keeps any styling in
        // the resource, instead of going through setTitle.
        title = this.context.getText(titleId)
        this.description = description
    }

    constructor(context: Context, titleId: Int, textResId: Int) : super(context) {
        title = this.context.getText(titleId)
        description = context.getString(textResId)
    }

    constructor(context: Context, description: String?) : super(context) {
        this.description = description
    }

    override val contentLayoutResId: Int
        get() = R.layout.dialog_content_text

    /**
     * Only the description is bound here; text and textSecondary are handed to BaseDialog.
     */
    override fun initialize() {
        (findViewById<View>(R.id.text) as TextView).bindText(description)
    }
}
