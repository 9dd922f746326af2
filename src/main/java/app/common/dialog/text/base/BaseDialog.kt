/*
 * Frames every text dialog. onCreate sets the base layout, binds the stored title, inflates the
 * subclass's content into the content slot and wires both buttons. Only then does it call
 * initialize, so a subclass finds its own views. Button clicks read the listener and the callback
 * at click time.
 */
package app.common.dialog.text.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.common.dialog.text.base.listener.DialogListener
import app.common.structure.data.extensions.bindText
import app.ui.R

/**
 * A dialog with an optional title, the content layout of the subclass and two buttons: the main
 * one shows [text] (OK when unset) and the secondary one [textSecondary] (Cancel when unset; shown
 * only with a listener or a secondary text). The buttons go to the [DialogListener]; without one
 * the main button hands the dialog to [dismissCallback], or closes it.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    // Renamed on the JVM: Dialog.setTitle(CharSequence) already has the setter's signature.
    @set:JvmName("setTitleText")
    var title: CharSequence? = null
        set(value) {
            // Before onCreate, titleView is null, so the value is only stored and onCreate binds
            // it later. After onCreate, the view updates at once and hides for a null or empty
            // title.
            field = value
            titleView?.bindText(value)
        }

    /**
     * Read only in onCreate, as is textSecondary, so both must be set before the first show.
     */
    @JvmField
    var text: String? = null

    @JvmField
    var textSecondary: String? = null

    @JvmField
    var dialogListener: DialogListener? = null

    @JvmField
    var dismissCallback: DismissCallback? = null

    private var titleView: TextView? = null

    abstract val contentLayoutResId: Int

    /** Binds the content layout's views; runs once the layout is inflated. */
    abstract fun initialize()

    fun setDialogListener(listener: DialogListener?) {
        dialogListener = listener
    }

    override fun setTitle(titleId: Int) {
        // getText keeps any styling the string resource carries.
        title = context.getText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_base)
        titleView = findViewById<TextView>(R.id.dialog_title).apply { bindText(title) }
        LayoutInflater.from(context).inflate(contentLayoutResId, findViewById<ViewGroup>(R.id.dialog_content), true)

        val confirm = findViewById<Button>(R.id.dialog_confirm)
        confirm.text = text ?: context.getString(android.R.string.ok)
        confirm.setOnClickListener {
            // Copied into locals because a mutable field cannot be smart-cast after a null check.
            val listener = dialogListener
            val callback = dismissCallback
            when {
                listener != null -> listener.onConfirm(this)
                callback != null -> callback.onDismiss(this)
                else -> dismiss()
            }
        }

        val cancel = findViewById<Button>(R.id.dialog_cancel)
        cancel.text = textSecondary ?: context.getString(android.R.string.cancel)
        // Visibility is decided once, here. A listener set after the dialog was created still gets
        // clicks, but it does not bring back a hidden button.
        cancel.visibility = if (dialogListener != null || textSecondary != null) View.VISIBLE else View.GONE
        cancel.setOnClickListener {
            val listener = dialogListener
            // Without a listener, cancel() closes the dialog and notifies any cancel listener set
            // on it.
            if (listener != null) listener.onCancel(this) else cancel()
        }

        initialize()
    }

    /** Told when the dialog asks to be closed. */
    fun interface DismissCallback {
        fun onDismiss(dialog: Dialog)
    }
}
