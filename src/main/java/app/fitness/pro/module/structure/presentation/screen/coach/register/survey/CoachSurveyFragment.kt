/*
 * Runs the coach registration survey screen: it inflates the layout, builds its own
 * CoachSurveyPresenter in onViewCreated, and wires every option button to change that presenter's
 * state. Client-size buttons act as a single choice, goal buttons as a multiple choice, and the
 * yes/no location pair is handled by listener objects that receive the fragment. The presenter
 * reads answers back through the View methods at the end of the class, which simply return the
 * presenter's own fields. Setup order matters: presenter.view and presenter.clientOptionButtons
 * must be assigned before updateRegisterButton runs, which happens once at the end of
 * onViewCreated.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.register.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.fitness.common.structure.domain.extensions.disable
import app.fitness.common.structure.domain.extensions.enable
import app.fitness.common.structure.domain.extensions.getNavigationBarHeight
import app.fitness.common.structure.domain.extensions.inflate
import app.di.ActivityComponent
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects
import app.fitness.pro.module.structure.presentation.screen.coach.register.model.ClientsOption
import app.fitness.pro.module.structure.presentation.screen.coach.register.model.CoachGoal
import app.fitness.pro.module.structure.presentation.screen.coach.register.presenter.CoachSurveyPresenter
import app.di.ComponentProvider
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton

class CoachSurveyFragment : Fragment(), CoachSurveyPresenter.View {

    /**
     * Created in onViewCreated rather than injected, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CoachSurveyPresenter

    /**
     * With a null container the safe call yields a null view, and the later requireView calls
     * would then throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?) = container?.inflate(R.layout.fragment_register_coach_survey)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the provider returns a component of another type.
        val injector = (ComponentProvider.getComponent(this) as ActivityComponent)

        presenter = CoachSurveyPresenter().apply {
            resourceRetriever = injector.resourceRetrieverProvider.get()
            // A new EventSubjects per screen still reaches the same subjects, because they live in
            // its companion object.
            eventSubjects = EventSubjects()
        }

        // Skipped when no context is attached; otherwise only the bottom padding changes, set to
        // the navigation bar height so the last content can scroll clear of the bar.
        context?.run {
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
            val bottomPadding = getNavigationBarHeight(this)
            scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, bottomPadding)
        }

        // Each client-size button is bound to its own ClientsOption, so a check change records
        // that option in the presenter.
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_0_till_3_button).apply {
            bindClientOption(this, ClientsOption.CLIENTS_0_TILL_3)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_4_till_10_button).apply {
            bindClientOption(this, ClientsOption.CLIENTS_4_TILL_10)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_11_till_20_button).apply {
            bindClientOption(this, ClientsOption.CLIENTS_11_TILL_20)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_20_or_more_button).apply {
            bindClientOption(this, ClientsOption.CLIENTS_MORE_THAN_20)
        }

        // The yes and no buttons get separate listener objects that hold this fragment.
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_yes_button).apply {
            setOnCheckedChangeListener(PhysicalLocationYesListener(this@CoachSurveyFragment))
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_no_button).apply {
            setOnCheckedChangeListener(PhysicalLocationNoListener(this@CoachSurveyFragment))
        }

        // Goal buttons are independent, so any number of goals can be selected at once.
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.exercise_coaching_button).apply {
            bindGoalOption(this, CoachGoal.EXERCISE_COACHING)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.nutrition_coaching_button).apply {
            bindGoalOption(this, CoachGoal.NUTRITION_COACHING)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.progress_tracking_button).apply {
            bindGoalOption(this, CoachGoal.PROGRESS_TRACKING)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_communication_button).apply {
            bindGoalOption(this, CoachGoal.CLIENT_COMMUNICATION)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.scheduling_button).apply {
            bindGoalOption(this, CoachGoal.SCHEDULING)
        }
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.payments_button).apply {
            bindGoalOption(this, CoachGoal.PAYMENTS)
        }

        requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button).setOnClickListener(RegisterClickListener(this))

        presenter.view = this
        // zip pairs buttons and enum constants by position and stops at the shorter list, so the
        // map is correct only while getClientsOptionButtons lists buttons in the enum's
        // declaration order, e.g. the 0–3 button pairs with values()[0].
        presenter.clientOptionButtons = getClientsOptionButtons().zip(ClientsOption.values()).toMap()
        // Sets the register button's initial state before the user has answered anything.
        presenter.updateRegisterButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener ignores checked: any check change makes this option the presenter's
     * clientsOption. For example, tapping 4–10 while 0–3 is checked stores CLIENTS_4_TILL_10 and
     * clears the 0–3 button.
     */
    private fun bindClientOption(button: SelectableOutlinedImageButton, option: ClientsOption) {
        button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckedChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                with(presenter) {
                    clientsOption = option
                    clientOptionButtons.forEach {
                        val (clientsOptionButton, clientOption) = it
                        // Compares with the value just stored in the presenter, so only the other
                        // buttons that are still checked get cleared.
                        if (clientOption != clientsOption && clientsOptionButton.checked) {
                            clientsOptionButton.setCheckedState(false)
                        }
                    }
                    updateRegisterButton()
                }
            }
        })
    }

    private fun bindGoalOption(button: SelectableOutlinedImageButton, goal: CoachGoal) {
        button.setOnCheckedChangeListener(object : SelectableOutlinedImageButton.OnCheckedChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                // Checking adds the goal and unchecking removes it, keeping presenter.goals in
                // step with the visible buttons.
                if (checked) {
                    presenter.goals.add(goal)
                } else {
                    presenter.goals.remove(goal)
                }
                presenter.updateRegisterButton()
            }
        })
    }

    /**
     * Answers come from presenter state, not from the buttons, so they hold whatever the listeners
     * last stored.
     */
    override fun hasPhysicalLocation() = presenter.physicalLocation
    override fun enableRegisterButton() {
        val registerButton = requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button)
        registerButton.enable()
    }

    override fun disableRegisterButton() {
        requireView().findViewById<BrandAwareRoundedButton>(R.id.register_button).disable(null)
    }

    override fun getClientsOption() = presenter.clientsOption
    /**
     * Views are looked up again on each call; this order has to match ClientsOption's declaration
     * order for the map built in onViewCreated.
     */
    override fun getClientsOptionButtons() = listOf(
            requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_0_till_3_button),
            requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_4_till_10_button),
            requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_11_till_20_button),
            requireView().findViewById<SelectableOutlinedImageButton>(R.id.client_size_20_or_more_button)
    )

    /**
     * Keeps the pair exclusive: true checks yes and clears no, and false does the reverse.
     */
    override fun setPhysicalLocation(value: Boolean) {
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_yes_button).setCheckedState(value)
        requireView().findViewById<SelectableOutlinedImageButton>(R.id.physical_location_no_button).setCheckedState(!value)
    }

    /**
     * Returns the presenter's own collection object, so changes made through it change the
     * presenter's goals.
     */
    override fun getGoals() = presenter.goals

    companion object
}
