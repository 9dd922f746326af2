/*
 * Holds the state behind the coach basic-info registration screen: the attached view, the event
 * model and the chosen gender, which starts as MALE. It also offers a minimum-length check for
 * text input.
 */
package registration.coach.presenter

import app.feature.tracking.model.Gender
import app.presenter.BasePresenter
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects

class RegisterCoachBasicInfoPresenter : BasePresenter() {

    lateinit var model: EventSubjects

    var view: RegisterCoachBasicInfoView? = null
    var gender = Gender.MALE

    /**
     * Counts characters inclusively, so with minLength 3 the input "Al" fails and "Ali" passes.
     */
    fun hasMinLength(input: String, minLength: Int): Boolean = input.length >= minLength

    interface RegisterCoachBasicInfoView {
        fun getBusinessName(): String
        fun getFirstName(): String
        fun getLastName(): String
        fun getPhone(): String
        fun getGender(): Gender
        fun showFirstNameError(minNameLength: Int)
        fun showLastNameError(minNameLength: Int)
        fun showBusinessNameError(minNameLength: Int)
        fun showInvalidPhoneError()
    }

    companion object
}
