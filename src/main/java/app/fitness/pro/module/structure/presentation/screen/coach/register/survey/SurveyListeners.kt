/*
 * Listeners for the survey's location and register buttons. The location listeners write the
 * answer to the presenter, mirror it on the fragment and then re-check the register button, in
 * that order, so the check sees the new answer.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.register.survey

import android.view.View
import app.fitness.pro.module.structure.presentation.screen.coach.bus.events.EventSubjects
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton

/** "Yes, a physical location": the answer becomes yes (no is unchecked). */
class PhysicalLocationYesListener(private val fragment: CoachSurveyFragment) : SelectableOutlinedImageButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checked: Boolean) {
        fragment.presenter.physicalLocation = true
        // Example: with a client count and a goal already chosen, this first location answer
        // enables Register.
        fragment.setPhysicalLocation(true)
        fragment.presenter.updateRegisterButton()
    }
}

/** "No physical location": the answer becomes no (yes is unchecked). */
class PhysicalLocationNoListener(private val fragment: CoachSurveyFragment) : SelectableOutlinedImageButton.OnCheckedChangeListener {
    override fun onCheckedChanged(checked: Boolean) {
        fragment.presenter.physicalLocation = false
        fragment.setPhysicalLocation(false)
        fragment.presenter.updateRegisterButton()
    }
}

/** Register: the survey is complete; the host sends the registration. */
class RegisterClickListener(private val fragment: CoachSurveyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Reads no answers itself; it passes null through EventSubjects.surveyCompleted, as
        // EventBus does for its Next button.
        EventSubjects.surveyCompleted.g.b(null)
    }
}
