/*
 * Manages the birthday field of a profile screen and works with it through BirthdayPickerView.
 * loadBirthday turns the profile's birthday Timestamp into a Calendar and passes it to
 * setBirthday, which stores it, formats it with the view's DateFormat and shows the text.
 * showDatePicker opens the picker at the stored birthday, or at a fixed default date when none is
 * set. Every collaborator is a lateinit property and must be assigned before the methods that use
 * it run; view is needed by each method shown.
 */
package i.a.a.a.a.a.b.birthday

import android.content.Intent
import app.feature.tracking.event.AnalyticsTracker
import app.core.common.data.model.network.ContextHolder
import app.navigation.ActivityNavigator
import app.measure.Timestamp
import user.profile.UserProfile
import app.fitness.common.structure.domain.model.coach.CoachProfile
import app.fitness.common.structure.domain.model.coach.ScheduleEntry
import app.fitness.common.structure.domain.model.coach.WeekdaySetting
import app.presentation.base.BasePresenter2
import app.resources.ResourceProvider
import app.image.BitmapScaler
import app.fitness.pro.module.structure.presentation.analytics.event.EventTracker
import app.fitness.pro.module.structure.presentation.screen.profile.data.ClientLoader
import app.fitness.pro.module.structure.util.activity.ActivityLauncher
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.text.DateFormat
import java.util.Calendar

class BirthdayPresenter : BasePresenter2(), ActivityLauncher.Listener {
    lateinit var view: BirthdayPickerView
    lateinit var errorHandler: ActivityNavigator
    lateinit var clientLoader: ClientLoader
    lateinit var userDetails: UserProfile
    lateinit var tracker: EventTracker
    lateinit var resourceRetriever: ResourceProvider
    lateinit var dateProvider: BitmapScaler
    lateinit var settings: ContextHolder
    lateinit var viewModel: ActivityLauncher
    lateinit var settingsStore: CoachProfile
    lateinit var profileRepository: AnalyticsTracker
    val subscriptions: z2.a0.b = z2.a0.b()

    var isSaving: Boolean = false

    var dateText: String? = null
        private set
    /**
     * Only setBirthday in this class writes it; other code can read it but not set it.
     */
    var birthday: Calendar? = null
        private set

    var pendingItems: MutableList<ScheduleEntry> = ArrayList()
    var pendingClients: MutableList<WeekdaySetting> = ArrayList()

    /**
     * Forwards activity launches to the view unchanged, so results come back to the screen that
     * hosts it.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }

    /**
     * Hides the loader first so the screen does not stay busy behind the error message.
     */
    fun showSaveError() {
        view.hideLoader()
        view.showError(resourceRetriever.getString2(R.string.general_save_error))
    }

    fun closeView() {
        view.hideLoader()
        view.finish()
    }

    fun showDatePicker() {
        val now = Timestamp.now()
        // In the fallback case, the indexed set calls Calendar.set(year, month, date), so the time
        // of day stays at the current time.
        var startDate = now.toCalendar(now)
        if (birthday != null) {
            // Passes the stored Calendar object itself, not a copy, so changes the picker makes to
            // it also change birthday.
            startDate = birthday!!
        } else {
            // Without a birthday, the picker starts at 1 January 1980.
            startDate[1980, Calendar.JANUARY] = 1
        }
        // The second argument is the current time, taken again at this point.
        view.showDatePicker(startDate, Timestamp.now())
    }

    fun loadBirthday() {
        val birthdayTimestamp = userDetails.birthday
        setBirthday(birthdayTimestamp.toCalendar(birthdayTimestamp))
    }

    /**
     * The date is stored as given and formatted with the view's DateFormat, so the view chooses
     * the locale and style of the text.
     */
    fun setBirthday(date: Calendar) {
        birthday = date

        val dateFormat = view.getDateFormat()
        val dateStr = dateFormat.format(date.time)

        view.setBirthdayText(dateStr)
    }

    /**
     * Contract the screen implements; of its methods, this class calls only
     * startActivityForResult, hideLoader, showError, finish, showDatePicker, getDateFormat and
     * setBirthdayText.
     */
    interface BirthdayPickerView {
        fun setSelectedOption(id: Int)
        fun showError(snackbarText: String)
        fun finish()
        fun startActivityForResult(intent: Intent?, resultCode: Int)
        fun setOptionNames(names: List<String>)
        fun showGenderPicker()
        fun showImagePickerOptions()
        fun hideKeyboard()
        fun hideLoader()
        fun getCoachProfile(): CoachProfile
        fun getDateFormat(): DateFormat
        fun setBirthdayHint(birthDay: String)
        fun removeWeekdaySetting(weekdaySettingView: WeekdaySetting)
        fun addWeekdaySetting(weekdaySettingView: WeekdaySetting)
        fun clearWeekdaySettings()
        fun showDatePicker(newDate: Calendar?, currentDate: Timestamp)
        fun setPhoneNumber(string: String?)
        fun setBirthdayText(date: String?)
        fun showNameError()
        fun showLoader()
        fun setCity(string: String?)
        fun setFirstName(string: String)
        fun showEmailError()
        fun setLastName(name: String)
        fun showPhoneNumberError()
        fun hideErrors()
        fun setCoverImage(s: String?)
        fun getWebsite(): String
        fun showCountryPicker()
        fun setGender(setting: String)
        fun setCountry(translation: String)
        fun showBirthdayError()
        fun clearFocus()
        fun openIntent(intent: Intent)
        fun getFirstName(): String
        fun getLastName(): String
        fun getEmail(): String
        fun getPhoneNumber(): String
        fun getCity(): String
        fun getBio(): String
        fun setProfileImage(imageUrl: String?)
    }

    companion object
}
