/*
 * Gives a hand-built BirthdayPresenter the PickerView, the app's user details, a resource
 * provider, the navigator as error handler and a context holder before loadBirthday runs. A tap on
 * the birthday text asks the presenter for the date picker, and confirming the picker passes the
 * chosen calendar to setBirthday.
 */
package i.a.a.a.a.a.b.birthday

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.common.dialog.date.DatePickerDialog
import app.common.dialog.text.base.listener.DialogListener
import app.core.common.data.model.network.ContextHolder
import app.di.ComponentProvider
import app.fitness.common.structure.domain.model.coach.CoachProfile
import app.fitness.common.structure.domain.model.coach.WeekdaySetting
import app.measure.Timestamp
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.text.DateFormat
import java.util.Calendar

/**
 * The coach's birthday: the stored date, and a picker that starts on it (or on 1 January 1980).
 * Of the profile screen's view it shows only the birthday.
 */
class BirthdayPickerActivity : BaseActivity() {

    lateinit var presenter: BirthdayPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday_picker)
        val component = ComponentProvider.get(this)
        presenter = BirthdayPresenter().apply {
            view = PickerView()
            userDetails = component.userDetails()
            resourceRetriever = component.appComponent().resourceProvider()
            errorHandler = component.navigator()
            // The holder gets the application context rather than the activity, so it does not
            // keep this screen alive.
            settings = ContextHolder().apply { context = applicationContext }
        }
        // Runs only after every field of the presenter has been set.
        presenter.loadBirthday()
        findViewById<TextView>(R.id.birthday_text).setOnClickListener { presenter.showDatePicker() }
    }

    /** What the presenter sees of the screen: the birthday row and its picker. */
    inner class PickerView : BirthdayPresenter.BirthdayPickerView {
        /**
         * Medium style for the device's default locale.
         */
        override fun getDateFormat(): DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

        override fun setBirthdayText(date: String?) {
            // A null date leaves the text empty.
            findViewById<TextView>(R.id.birthday_text).text = date
        }

        override fun showDatePicker(newDate: Calendar?, currentDate: Timestamp) {
            // The listener casts the dialog back to DatePickerDialog, so it relies on receiving
            // the dialog it belongs to.
            DatePickerDialog(this@BirthdayPickerActivity, object : DialogListener {
                override fun onConfirm(dialog: android.app.Dialog?) {
                    presenter.setBirthday((dialog as DatePickerDialog).selectedCalendar())
                    dialog.dismiss()
                }
            }).apply {
                // A null newDate keeps the dialog's own starting date.
                if (newDate != null) date = newDate
                maxDate = currentDate.toCalendar(currentDate)
            }.show()
        }

        override fun showError(snackbarText: String) {
            Toast.makeText(this@BirthdayPickerActivity, snackbarText, Toast.LENGTH_LONG).show()
        }

        /**
         * The remaining methods belong to the rest of the profile screen. Setters and pickers do
         * nothing, and getters return an empty string or a new CoachProfile, so a presenter
         * reading them sees an empty profile.
         */
        override fun hideLoader() {}
        override fun showLoader() {}
        override fun setSelectedOption(id: Int) {}
        override fun setOptionNames(names: List<String>) {}
        override fun showGenderPicker() {}
        override fun showImagePickerOptions() {}
        override fun hideKeyboard() {}
        override fun getCoachProfile(): CoachProfile = CoachProfile()
        override fun setBirthdayHint(birthDay: String) {}
        override fun removeWeekdaySetting(weekdaySettingView: WeekdaySetting) {}
        override fun addWeekdaySetting(weekdaySettingView: WeekdaySetting) {}
        override fun clearWeekdaySettings() {}
        override fun setPhoneNumber(string: String?) {}
        override fun showNameError() {}
        override fun setCity(string: String?) {}
        override fun setFirstName(string: String) {}
        override fun showEmailError() {}
        override fun setLastName(name: String) {}
        override fun showPhoneNumberError() {}
        override fun hideErrors() {}
        override fun setCoverImage(s: String?) {}
        override fun getWebsite(): String = ""
        override fun showCountryPicker() {}
        override fun setGender(setting: String) {}
        override fun setCountry(translation: String) {}
        override fun showBirthdayError() {}
        override fun clearFocus() {}
        /**
         * Intents are started from the enclosing activity, since the inner class has no context of
         * its own.
         */
        override fun openIntent(intent: Intent) = this@BirthdayPickerActivity.startActivity(intent)
        override fun getFirstName(): String = ""
        override fun getLastName(): String = ""
        override fun getEmail(): String = ""
        override fun getPhoneNumber(): String = ""
        override fun getCity(): String = ""
        override fun getBio(): String = ""
        override fun setProfileImage(imageUrl: String?) {}
        override fun startActivityForResult(intent: Intent?, resultCode: Int) {
            // The !! throws a NullPointerException when the presenter passes a null intent; the
            // second argument, named resultCode, is passed as the request code.
            this@BirthdayPickerActivity.startActivityForResult(intent!!, resultCode)
        }
        /**
         * Closes the whole activity, not only the picker.
         */
        override fun finish() = this@BirthdayPickerActivity.finish()
    }
}
