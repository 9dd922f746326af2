/*
 * Opens a height dialog on each click and validates its input when OK is pressed. Input is either
 * centimetres or feet plus inches, depending on the dialog's selected unit. Each failing field
 * gets an error message and nothing dismisses the dialog. Only when every check passes is the
 * height stored on the presenter's user details, the profile refreshed and saved, and the dialog
 * dismissed. Cancel just cancels the dialog.
 */
package app.profile.settings.dialogs

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.common.dialog.height.UserHeightDialog
import app.common.dialog.text.DialogListener
import app.measure.LengthUnit
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity

class HeightDialogClickListener(val activity: AccountSettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A new listener and a new dialog are created for every click.
        val callback = object : DialogListener {

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                // A missing presenter throws before any field is validated.
                val presenter = activity.profileSettingsPresenter() ?: throw NullPointerException()
                val userHeightDialog = dialog as UserHeightDialog

                // Get the input field values.
                val feet = userHeightDialog.feetField.text.toString()
                val inches = userHeightDialog.inchesField.text.toString()
                val cm = userHeightDialog.cmField.text.toString()
                val errorRequired = userHeightDialog.context.getString(R.string.please_enter_height)
                val errorTooSmall = userHeightDialog.context.getString(R.string.input_error_amount_too_small)
                val errorTooLarge = userHeightDialog.context.getString(R.string.input_error_amount_too_large)
                // Starts true, and any failed check sets it to false. All checks of the chosen
                // unit run, so several fields can show errors at once.
                var validInput = true

                // Validate the input fields.
                when (userHeightDialog.selectedUnit()) {
                    LengthUnit.CM -> {
                        if (TextUtils.isEmpty(cm)) {
                            userHeightDialog.cmField.error = errorRequired
                            validInput = false
                        } else {
                            // Accepted range is 30 to 250 inclusive, read through cmValue() rather
                            // than the raw text. For example, 25 is too small and 251 is too
                            // large.
                            val cmVal = userHeightDialog.cmValue()
                            val tooBig = cmVal > 250f
                            if (cmVal < 30f) {
                                userHeightDialog.cmField.error = errorTooSmall
                                validInput = false
                            }
                            if (tooBig) {
                                userHeightDialog.cmField.error = errorTooLarge
                                validInput = false
                            }
                        }
                    }
                    LengthUnit.INCH -> {
                        // Feet is checked first, so if both fields are empty only the feet field
                        // shows the required error.
                        if (TextUtils.isEmpty(feet)) {
                            userHeightDialog.feetField.error = errorRequired
                            validInput = false
                        } else if (TextUtils.isEmpty(inches)) {
                            userHeightDialog.inchesField.error = errorRequired
                            validInput = false
                        } else {
                            var feetVal = 0f
                            var inchVal = 0f
                            // Both values are parsed in one try block. If feet fails to parse,
                            // both stay 0 and feet is reported too small. If only inches fails,
                            // inches count as 0.
                            try {
                                feetVal = Integer.parseInt(feet).toFloat()
                                inchVal = Integer.parseInt(inches).toFloat()
                            } catch (nfe: NumberFormatException) {
                                nfe.printStackTrace()
                            }

                            // Accepted feet are 4 to 7 and inches at most 11. For example, 5 ft 12
                            // in marks the inches field too large, and 3 ft marks feet too small.
                            val tooBigFeet = feetVal > 7f
                            val tooBigInches = inchVal > 11f
                            if (feetVal < 4f) {
                                userHeightDialog.feetField.error = errorTooSmall
                                validInput = false
                            }
                            if (tooBigFeet) {
                                userHeightDialog.feetField.error = errorTooLarge
                                validInput = false
                            }
                            if (tooBigInches) {
                                userHeightDialog.inchesField.error = errorTooLarge
                                validInput = false
                            }
                        }
                    }
                }

                if (validInput) {
                    // Set the new height.
                    val height = userHeightDialog.heightMeasure()
                    presenter.userDetails.setHeight(height)

                    // Refresh the view.
                    presenter.view.refreshProfile()
                    presenter.saveProfile()
                    // Dismiss the dialog.
                    userHeightDialog.dismiss()
                }
            }
        }
        val userHeightPicker = UserHeightDialog(activity)
        userHeightPicker.listener = callback
        userHeightPicker.show()
    }
}
