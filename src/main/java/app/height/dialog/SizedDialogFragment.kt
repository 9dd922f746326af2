/*
 * Gives dialog fragments a helper that sizes a container view as a percentage of the screen and
 * makes the dialog window transparent.
 */
package app.height.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

open class SizedDialogFragment : DialogFragment() {

    /**
     * Example: a widthPercent of 90 on a 1080 px display gives 972 px, and a null percent leaves
     * that side unchanged. The container's layout params must be ConstraintLayout params, and the
     * dialog must exist.
     */
    fun applySizePercent(dialogContainer: View, widthPercent: Int? = null, heightPercent: Int? = null) {

        val params = dialogContainer.layoutParams as ConstraintLayout.LayoutParams

        if (widthPercent != null) {
            params.width = (widthPercent / 100f * resources.displayMetrics.widthPixels).toInt()
        }

        if (heightPercent != null) {
            params.height = (heightPercent / 100f * resources.displayMetrics.heightPixels).toInt()
        }

        dialogContainer.layoutParams = params

        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
