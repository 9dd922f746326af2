/*
 * Handles a tap on one personal-info option by its index: 0 and 1 set the gender and show the goal
 * for it, 2 shows the stored birthday, 3 the height dialog and 4 the save confirmation.
 */
package app.onboarding.personalinfo

import android.view.View
import app.feature.tracking.model.Gender

/**
 * A tap on one of the personal info page's options, given by its place in the page's Option
 * order: male, female, birthday, height, weight.
 */
class OptionClickListener(private val option: Int, private val fragment: UserDetailsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.presenter
        // Any other index matches no branch and does nothing; the presenter is read from the
        // fragment anew on each tap.
        when (option) {
            0, 1 -> {
                val gender = if (option == 0) Gender.MALE else Gender.FEMALE
                presenter.userDetails.setGender(gender)
                presenter.view.showGoal(gender)
            }
            2 -> presenter.view.showBirthday(presenter.userDetails.birthday)
            3 -> presenter.view.showHeightDialog()
            4 -> presenter.view.showSaveConfirmation()
        }
    }
}
