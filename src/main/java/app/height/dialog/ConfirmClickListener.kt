/*
 * On OK, reads the height in the unit currently shown, hands it to the listener and closes the
 * dialog.
 */
package app.height.dialog

import android.view.View
import app.measure.LengthUnit
import app.measure.Measure

/** The height dialog's OK: the height on the pickers of the unit shown goes to the listener. */
class ConfirmClickListener(private val dialog: HeightDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any unit other than CM is read as a total in inches.
        val height = if (dialog.currentHeightUnit == LengthUnit.CM) {
            Measure(dialog.centimetres, LengthUnit.CM)
        } else {
            Measure(dialog.totalInches, LengthUnit.INCH)
        }
        // The listener may be null; the dialog closes either way.
        dialog.listener?.onHeightChanged(height)
        dialog.alertDialog.dismiss()
    }
}
