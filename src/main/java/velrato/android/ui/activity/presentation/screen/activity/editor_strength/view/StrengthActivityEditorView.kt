/*
 * The contract the strength editor presenter drives. It has show and hide calls, setters for the
 * set list and the selected set's values, hints for out-of-range input, and getters the presenter
 * reads state back through.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import app.activity.info.ActivityInfo
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.measure.Weight

/** What the strength activity editor's presenter shows and reads. */
interface StrengthActivityEditorView {
    fun showSetsWeights()
    fun hideSetsWeights()
    /**
     * Called after every stored change with the full list, so that the view redraws every tile.
     */
    fun setSets(setsList: List<Instruction>, setType: DurationUnit)
    fun selectSetType(i: Int)
    fun selectSet(position: Int)
    fun showKeyboardForSetValue()
    fun showInputAsTimeBased()
    fun showInputAsRepetitionBased()
    fun showWeightInputField()
    fun hideWeightInputField()
    fun setOnNextListenerOnSetValueInput()
    fun setOnNextListenerOnSetWeightInput()
    fun setSetValue(amount: Int)
    fun setWeight(weight: Weight)
    fun showSetValueToHigh()
    fun showSetValueToLow()
    fun showWeightToHigh()
    fun showWeightToLow()
    fun showDeleteSetButton()
    fun hideDeleteSetButton()
    fun setToolbarTitle(title: String)
    fun finishScreen(activityInfo: ActivityInfo)
    fun getIntentActivityInfo(): ActivityInfo
    /**
     * Read on every access to the presenter's selected set.
     */
    fun getSelectedSetPosition(): Int
    fun getShowWeights(): Boolean
}
