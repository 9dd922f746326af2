/*
 * Tracks the survey answers that the fragment's listeners write and turns them into the register
 * button's state. clientsOption and physicalLocation use null for unanswered, so false is a real
 * answer. updateRegisterButton calls the view, so view must be set before any listener fires.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.register.presenter

import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects
import app.fitness.pro.module.structure.presentation.screen.coach.register.model.ClientsOption
import app.fitness.pro.module.structure.presentation.screen.coach.register.model.CoachGoal
import app.resources.ResourceProvider
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton

/**
 * The coach survey's answers: client count, whether there is a physical location, and the goals.
 * Register is enabled once all three are answered (at least one goal).
 */
class CoachSurveyPresenter {
    lateinit var resourceRetriever: ResourceProvider
    lateinit var eventSubjects: EventSubjects
    lateinit var view: View
    var clientOptionButtons: Map<SelectableOutlinedImageButton, ClientsOption> = emptyMap()
    var clientsOption: ClientsOption? = null
    var physicalLocation: Boolean? = null
    /**
     * linkedSetOf keeps the order in which goals were added and drops duplicates.
     */
    val goals: MutableSet<CoachGoal> = linkedSetOf()

    fun updateRegisterButton() {
        // Example: a client count, physicalLocation false and one goal enable Register; removing
        // the last goal disables it again.
        if (clientsOption != null && physicalLocation != null && goals.isNotEmpty()) {
            view.enableRegisterButton()
        } else {
            view.disableRegisterButton()
        }
    }

    interface View {
        fun hasPhysicalLocation(): Boolean?
        fun enableRegisterButton()
        fun disableRegisterButton()
        fun getClientsOption(): ClientsOption?
        fun getClientsOptionButtons(): List<SelectableOutlinedImageButton>
        fun setPhysicalLocation(value: Boolean)
        fun getGoals(): MutableSet<CoachGoal>
    }
}
