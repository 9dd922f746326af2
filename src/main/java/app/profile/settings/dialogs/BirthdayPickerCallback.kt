/*
 * Handles the birthday date picker's buttons. Cancel cancels the dialog. OK formats the picked
 * date, shows it, stores it in shared preferences with a last-modified timestamp, refreshes and
 * saves the profile, then dismisses the dialog.
 */
package app.profile.settings.dialogs

import android.app.Dialog
import app.common.dialog.date.DatePickerDialog
import app.common.dialog.text.DialogListener
import platform.app.common.BaseApplication as AppConfig
import app.util.helpers.putLongPreference
import app.util.helpers.putStringPreference
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthdayPickerCallback(private val activity: AccountSettingsActivity) : DialogListener {

    override fun onCancelClicked(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onOkClicked(dialog: Dialog?) {
        // A missing presenter throws before anything is shown or stored.
        val presenter = activity.profileSettingsPresenter() ?: throw NullPointerException()
        // Get the callback variables.
        val datePickerDialog = dialog as DatePickerDialog
        val c = datePickerDialog.selectedCalendar()
        val date = Date()
        date.time = c.timeInMillis
        // Example: 5 March 1990 becomes "05-03-1990". Locale.ENGLISH keeps the digits in ASCII
        // whatever the device locale.
        val isoDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date)
        // Show the formatted date.
        presenter.view.showBirthday(isoDate)
        // Save the birthday.
        putStringPreference(AppConfig.AppContext.sharedPreferences, "profile.birthdate", isoDate)
        // The timestamp is written right after the birthdate, so both keys change together.
        putLongPreference(AppConfig.AppContext.sharedPreferences, "profile.lastmodified", System.currentTimeMillis())
        presenter.view.refreshProfile()
        presenter.saveProfile()
        // Dismiss the dialog.
        datePickerDialog.dismiss()
    }
}
