/*
 * Hosts the two registration steps in one container built in code and drives them from event
 * streams. A next-button event validates the basic info fragment's fields and swaps in the survey;
 * a survey-completed event builds and posts the JSON body. On recreation, fragments are found
 * again by tag, and the validated basic info comes back from saved state as a JSON string. Both
 * subscriptions last until onDestroy clears them.
 */
package registration.coach.view

import android.os.Bundle
import android.util.Patterns
import android.widget.FrameLayout
import android.widget.Toast
import app.android.common.structure.data.api.request.JsonApiRequest
import app.barcode.result.ResultDataSource
import app.fitness.common.structure.data.EventBus
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects
import app.fitness.pro.module.structure.presentation.screen.coach.register.survey.CoachSurveyFragment
import org.json.JSONArray
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.R
import velrato.android.common.structure.presentation.base.BaseActivity

/**
 * Registers a coach (Navigator.openCoachRegistration): the basic info step, then, once its names
 * and phone pass, the survey; Register sends the coach profile and closes the screen.
 */
class CoachRegistrationActivity : BaseActivity() {

    /**
     * Holds the event and request subscriptions; onDestroy clears them so no callback reaches a
     * destroyed activity.
     */
    private val subscriptions = CompositeSubscription()
    private lateinit var basicInfo: RegisterCoachBasicInfoFragment
    /**
     * Null until onNext swaps the survey in or recreation finds it by tag; register does nothing
     * while it is null.
     */
    private var survey: CoachSurveyFragment? = null
    /** The basic info as it passed, kept for the request (its step's views are gone by then). */
    private var basicInfoBody: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs a fixed id so that transactions and fragments restored after
        // recreation find it.
        setContentView(FrameLayout(this).apply { id = R.id.registration_container })
        // After recreation, the fragment manager already holds the restored fragment, so it is
        // reused rather than a second one being added.
        basicInfo = supportFragmentManager.findFragmentByTag(TAG_BASIC_INFO) as? RegisterCoachBasicInfoFragment
                ?: RegisterCoachBasicInfoFragment().also {
                    supportFragmentManager.beginTransaction().add(R.id.registration_container, it, TAG_BASIC_INFO).commitNow()
                }
        survey = supportFragmentManager.findFragmentByTag(TAG_SURVEY) as? CoachSurveyFragment
        // Null on a first start and until the basic info step has passed.
        basicInfoBody = savedInstanceState?.getString(KEY_BASIC_INFO_BODY)?.let { JSONObject(it) }
        // Subscribed on every create, recreation included, because onDestroy cleared the earlier
        // subscriptions.
        subscriptions.add(EventBus.nextButtonClicked.subscribe { onNext() })
        subscriptions.add(EventSubjects.surveyCompleted.subscribe { register() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        basicInfoBody?.let { outState.putString(KEY_BASIC_INFO_BODY, it.toString()) }
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    /** The survey follows only when every name has its minimum length and the phone is valid. */
    private fun onNext() {
        val presenter = basicInfo.presenter
        // With no view attached there is nothing to validate, so the tap is ignored.
        val view = presenter.view ?: return
        var valid = true
        // Every check runs without stopping, so each failing field shows its error at once. Names
        // are trimmed first: " A " has length 1 and fails the minimum of 2.
        if (!presenter.hasMinLength(view.getFirstName().trim(), MIN_NAME_LENGTH)) {
            view.showFirstNameError(MIN_NAME_LENGTH)
            valid = false
        }
        if (!presenter.hasMinLength(view.getLastName().trim(), MIN_NAME_LENGTH)) {
            view.showLastNameError(MIN_NAME_LENGTH)
            valid = false
        }
        if (!presenter.hasMinLength(view.getBusinessName().trim(), MIN_NAME_LENGTH)) {
            view.showBusinessNameError(MIN_NAME_LENGTH)
            valid = false
        }
        val phone = view.getPhone().trim()
        // The phone must match Android's phone pattern and also hold at least 6 digits: "12-34-5"
        // has 5 digits and fails even if the pattern accepts it.
        if (!Patterns.PHONE.matcher(phone).matches() || phone.count { it.isDigit() } < MIN_PHONE_DIGITS) {
            view.showInvalidPhoneError()
            valid = false
        }
        if (valid) {
            // Built from the trimmed values at the moment the step passes. user_id falls back to 0
            // when the profile has none, and gender is sent as the lower-cased enum name.
            basicInfoBody = JSONObject()
                    .put("user_id", BaseApplication.AppContext.getInt("profile.user_id", 0))
                    .put("club_id", BaseApplication.prefs.getPrimaryClubId())
                    .put("firstname", view.getFirstName().trim())
                    .put("lastname", view.getLastName().trim())
                    .put("business_name", view.getBusinessName().trim())
                    .put("phone", phone)
                    .put("gender", view.getGender().name.lowercase())
            val next = CoachSurveyFragment()
            survey = next
            // Replaced with a back stack entry, so Back returns to the basic info step, while
            // basicInfoBody keeps the passed values for the request.
            supportFragmentManager.beginTransaction().replace(R.id.registration_container, next, TAG_SURVEY).addToBackStack(null).commit()
        }
    }

    /** Sends the coach profile (basic info and survey answers); done, the screen closes. */
    private fun register() {
        // A survey-completed event with no survey fragment is ignored.
        val answers = survey?.presenter ?: return
        // Copies the saved info through its string form, so the survey fields go into a new object
        // and basicInfoBody stays unchanged for a retry. A null clients option leaves the key out,
        // since org.json put with null removes it.
        val body = JSONObject(basicInfoBody.toString())
                .put("clients", answers.clientsOption?.name?.lowercase())
                .put("physical_location", answers.physicalLocation)
                .put("goals", JSONArray(answers.goals.map { it.name.lowercase() }))
        // An anonymous request that posts body to the coach_profiles endpoint.
        val request = object : JsonApiRequest() {
            override fun getUrl() = "coach_profiles"
            override fun getBody() = body
        }
        // The result is delivered on the main thread, so finish and the toast run there. A failure
        // leaves the screen open for another try.
        subscriptions.add(ResultDataSource(applicationContext).fetch(request).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { Toast.makeText(this, R.string.coach_register_failed, Toast.LENGTH_LONG).show() }))
    }

    companion object {
        /**
         * Used both for validation and as the minimum passed to the name error messages.
         */
        const val MIN_NAME_LENGTH = 2
        const val MIN_PHONE_DIGITS = 6
        private const val TAG_BASIC_INFO = "coach_registration_basic_info"
        private const val TAG_SURVEY = "coach_registration_survey"
        private const val KEY_BASIC_INFO_BODY = "coach_registration_basic_info_body"
    }
}
