/*
 * Shows the coach basic-info registration form and connects it to a presenter it creates itself.
 * In onViewCreated, the fragment builds the presenter with a new EventSubjects model, restricts
 * and locks the text fields, and wires up the gender icons and the next button. Only after that
 * does it register itself as the presenter's view. The presenter then reads field text and gender
 * back through the getters, and reports problems through the show*Error methods, which put an
 * error on the matching field.
 */
package registration.coach.view

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.fitness.common.structure.domain.extensions.inflate
import app.feature.tracking.model.Gender
import app.text.input.InputFilterType
import app.text.input.TextInputFilter
import app.view.NoSelectionActionModeCallback
import app.view.ScrollViewInsetsListener
import velrato.android.virtuagym.pro.sweatequityfit.R
import app.di.ActivityComponent
import app.di.ComponentProvider
import kotlinx.android.synthetic.main.fragment_register_coach_basic_info.*
import registration.coach.presenter.RegisterCoachBasicInfoPresenter
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects

@Suppress("TooManyFunctions")
class RegisterCoachBasicInfoFragment : Fragment(), RegisterCoachBasicInfoPresenter.RegisterCoachBasicInfoView {

    lateinit var presenter: RegisterCoachBasicInfoPresenter

    /**
     * The safe call skips inflation when no parent is given, so the method then returns null and
     * no view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        parent?.inflate(R.layout.fragment_register_coach_basic_info)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityComponent = ComponentProvider.getComponent(this)
        // The presenter is built here rather than injected, and its model is set inside apply
        // before any listener that uses it exists.
        presenter = RegisterCoachBasicInfoPresenter().apply {
            rxLoader = activityComponent.rxLoaderProvider.get()
            model = EventSubjects()
        }

        scroll_view.setOnApplyWindowInsetsListener(ScrollViewInsetsListener(scroll_view))
        // Each field first filters characters by type and then caps the length: 25 for the first
        // name, 35 for the last name and 50 for the business name.
        first_name.filters = arrayOf(TextInputFilter(InputFilterType.BUSINESS_CLIENT_NAME), InputFilter.LengthFilter(25))
        last_name.filters = arrayOf(TextInputFilter(InputFilterType.BUSINESS_CLIENT_NAME), InputFilter.LengthFilter(35))
        business_name.filters = arrayOf(TextInputFilter(InputFilterType.BUSINESS), InputFilter.LengthFilter(50))

        // All four fields get the same three settings, which turn off long clicks and text
        // selection.
        first_name.customSelectionActionModeCallback = NoSelectionActionModeCallback()
        first_name.isLongClickable = false
        first_name.setTextIsSelectable(false)
        last_name.customSelectionActionModeCallback = NoSelectionActionModeCallback()
        last_name.isLongClickable = false
        last_name.setTextIsSelectable(false)
        business_name.customSelectionActionModeCallback = NoSelectionActionModeCallback()
        business_name.isLongClickable = false
        business_name.setTextIsSelectable(false)
        phone.customSelectionActionModeCallback = NoSelectionActionModeCallback()
        phone.isLongClickable = false
        phone.setTextIsSelectable(false)

        // The click listener sits on the active male icon. It stores the gender and cross-fades
        // all four icons so that only the male active and female inactive icons stay visible.
        male_icon_active.setOnClickListener {
            presenter.gender = Gender.MALE
            fadeOut(male_icon_inactive)
            fadeIn(male_icon_active)

            fadeIn(female_icon_inactive)
            fadeOut(female_icon_active)
        }

        // Mirrors the male handler: it stores FEMALE and cross-fades the icons the opposite way.
        female_icon_active.setOnClickListener {
            presenter.gender = Gender.FEMALE
            fadeOut(female_icon_inactive)
            fadeIn(female_icon_active)

            fadeIn(male_icon_inactive)
            fadeOut(male_icon_active)
        }

        // The button only forwards the click to the model; no field is checked here.
        next_button.setOnClickListener {
            presenter.model.onNextButtonClicked()
        }

        // The view is assigned last, so presenter.view stays null until setup finishes.
        presenter.view = this
    }

    override fun getBusinessName(): String = business_name.text.toString()

    override fun getFirstName(): String = first_name.text.toString()

    override fun getLastName(): String = last_name.text.toString()

    override fun getPhone(): String = phone.text.toString()

    /**
     * Gender comes from the presenter rather than a widget, so it reflects the last icon clicked,
     * or MALE if none was.
     */
    override fun getGender(): Gender = presenter.gender

    /**
     * The minimum length is filled into the message as a format argument.
     */
    override fun showFirstNameError(minNameLength: Int) {
        first_name.error = resources.getString(R.string.validate_minimum_required, minNameLength)
    }

    override fun showLastNameError(minNameLength: Int) {
        last_name.error = resources.getString(R.string.validate_minimum_required, minNameLength)
    }

    override fun showBusinessNameError(minNameLength: Int) {
        business_name.error = resources.getString(R.string.validate_minimum_required, minNameLength)
    }

    override fun showInvalidPhoneError() {
        phone.error = resources.getString(R.string.valid_phone_for_clients_required)
    }

    /**
     * Only alpha is animated, over 200 ms, so a view faded to 0 keeps its place in the layout.
     */
    fun fadeIn(view: View) {
        view.animate().alpha(1f).duration = 200
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0f).duration = 200
    }

    companion object
}
