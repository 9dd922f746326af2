/*
 * Rounds the number picked in a unit picker to the nearest Int, e.g. 2.6 to 3, stores it as the
 * activity state, then refreshes the presenter and dismisses the dialog.
 */
package app.activity.dialog

import android.app.Dialog
import app.common.dialog.text.UnitPickerDialog
import app.common.dialog.text.base.listener.DialogListener

class UnitPickerListener(private val presenter: ActivityPresenter) : DialogListener {
    override fun onDialogCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onDialogConfirm(dialog: Dialog?) {
        val state = Math.round((dialog as UnitPickerDialog).value)
        presenter.activityInfo.setState(state)
        presenter.refresh()
        dialog.dismiss()
    }
}
