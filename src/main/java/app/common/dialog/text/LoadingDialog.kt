/*
 * Builds a title-less dialog from the loading layout in onCreate. It puts the message resource
 * into the text view and, if a colour was set beforehand, tints the spinner with it.
 */
package app.common.dialog.text

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * A dialog with a spinner and a message, shown while something runs. The spinner takes [color]
 * when one is set.
 */
class LoadingDialog(context: Context, private val messageResId: Int) : Dialog(context) {

    /**
     * Read only in onCreate, which runs on the first show, so a colour set after that never
     * reaches the spinner.
     */
    var color: Int? = null

    fun setColor(color: Int) {
        this.color = color
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.loading_message).setText(messageResId)
        color?.let { findViewById<ProgressBar>(R.id.loading_spinner).indeterminateTintList = ColorStateList.valueOf(it) }
    }
}
