/*
 * Adapters from Android view callbacks to the strength editor presenter, which is looked up
 * through the activity's presenter property each time an event arrives. Text watchers pass the
 * whole text after each change. Tile taps pass a position, and the spinner passes its position as
 * a set type. The remove button and scroll touches carry no data.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainer

// The strength activity editor's listeners; each hands the event to the screen's presenter.

/** A picked set type (0 repetitions, 1 seconds). */
class SetTypeSelectedListener(private val activity: StrengthActivityEditorActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position is used as a DurationUnit ordinal, so the spinner's entries must follow the
        // order of the enum.
        activity.presenter.onSetTypeSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** Scrolling the sets hides the keyboard. */
object ScrollTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only move events hide the keyboard, so a plain tap on the sets keeps it open.
        if (event.action == MotionEvent.ACTION_MOVE) {
            SoftKeyboardController(v.context).hide(v.windowToken)
        }
        // Returning false leaves the event to the scrolling view, so scrolling still works.
        return false
    }
}

/** A tapped set tile. */
class SetClickedListener(private val activity: StrengthActivityEditorActivity) : StrengthSetContainer.OnSetClickedListener {
    override fun onSetClicked(position: Int) {
        activity.presenter.onSetClicked(position)
    }
}

/** The typed set value (repetitions or seconds). */
class SetValueTextWatcher(private val activity: StrengthActivityEditorActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string, which the presenter ignores.
        activity.presenter.onSetValueChanged(s?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The typed weight. */
class WeightTextWatcher(private val activity: StrengthActivityEditorActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // As with the set value, the presenter itself parses and range-checks the text.
        activity.presenter.onWeightChanged(s?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** Removes the selected set. */
class RemoveSetClickListener(private val activity: StrengthActivityEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.onRemoveSetClicked()
    }
}
