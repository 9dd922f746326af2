/*
 * Keeps the sets of one strength activity in step with its editor screen. load fills the view from
 * activityInfo. Each handler then checks its input, writes into activityInfo.activity.sets, calls
 * save and pushes the sets back to the view. The selected set is not stored here but read from the
 * view's position on every access.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter

import app.activity.info.ActivityCalorieUseCase
import app.activity.info.ActivityInfo
import app.activity.info.CalorieCalculator
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.measure.Weight
import app.measure.WeightUnit
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorView

/**
 * Edits the sets of a strength activity: up to five sets of repetitions (1..225) or seconds
 * (1..900) with a weight (0..999.9). Each accepted change is stored on the activity's row.
 */
class StrengthActivityEditorPresenter {

    /**
     * All five properties must be assigned before load or any handler runs; otherwise lateinit
     * access throws.
     */
    lateinit var useCase: ActivityCalorieUseCase
    lateinit var weightUnit: WeightUnit
    lateinit var calorieCalculator: CalorieCalculator
    lateinit var view: StrengthActivityEditorView
    lateinit var activityInfo: ActivityInfo

    /**
     * These are getters, not copies, so after activity.sets is reassigned they return the new
     * list.
     */
    private val sets: List<Instruction> get() = activityInfo.activity.sets
    private val setType: DurationUnit get() = activityInfo.activity.setType
    private val selectedSet: Instruction get() = sets[view.getSelectedSetPosition()]

    fun load() {
        view.setToolbarTitle(activityInfo.activityDefinition.name)
        view.setSets(sets, setType)
        view.selectSetType(setType.ordinal)
        showSetType()
        if (view.getShowWeights() && activityInfo.activityDefinition.usesWeights) {
            view.showWeightInputField()
            view.showSetsWeights()
            view.setOnNextListenerOnSetWeightInput()
        } else {
            view.hideWeightInputField()
            view.hideSetsWeights()
            view.setOnNextListenerOnSetValueInput()
        }
        // Clamps a stale position to the sets: with 3 sets, a remembered position of 4 selects 2.
        view.selectSet(view.getSelectedSetPosition().coerceIn(0, sets.size - 1))
        showSelectedSet()
    }

    /** A tile past the last set adds a copy of the last set (at most five). */
    fun onSetClicked(position: Int) {
        // Positions past the last set come from empty tiles. With 3 sets, a tap on position 4
        // appends one copy of set 3, and the selection becomes min(4, 3) = 3, the new set.
        if (position >= sets.size) {
            if (sets.size >= MAX_SETS) return
            activityInfo.activity.sets = sets + sets.last().copy()
            save()
            view.setSets(sets, setType)
        }
        view.selectSet(minOf(position, sets.size - 1))
        showSelectedSet()
    }

    fun onNextSetSelected() {
        showSelectedSet()
    }

    fun onSetTypeSelected(i: Int) {
        val type = DurationUnit.values()[i]
        // Choosing the type that is already set stores nothing.
        if (type == setType) return
        activityInfo.activity.setType = type
        sets.forEach { it.setType(type) }
        save()
        showSetType()
        view.setSets(sets, type)
        showSelectedSet()
    }

    fun onSetValueChanged(text: String) {
        // Empty or non-numeric text, such as a cleared field, is ignored without any error.
        val value = text.toIntOrNull() ?: return
        val max = if (setType == DurationUnit.REPS) MAX_REPS else MAX_SECONDS
        when {
            value > max -> view.showSetValueToHigh()
            value < 1 -> view.showSetValueToLow()
            // Repetitions accept 1 to 225 and seconds accept 1 to 900. Out-of-range values only
            // show a hint and leave the set unchanged, and an unchanged value saves nothing.
            value != selectedSet.quantity -> {
                selectedSet.quantity = value
                save()
                view.setSets(sets, setType)
            }
        }
    }

    fun onWeightChanged(text: String) {
        val value = text.toFloatOrNull() ?: return
        when {
            value > MAX_WEIGHT -> view.showWeightToHigh()
            value < 0f -> view.showWeightToLow()
            value != selectedSet.weight.value -> {
                // The new weight takes the presenter's weightUnit, whatever unit the old weight
                // had.
                selectedSet.weight = Weight(value, weightUnit)
                save()
                view.setSets(sets, setType)
            }
        }
    }

    fun onRemoveSetClicked() {
        if (sets.size <= 1) return
        val position = view.getSelectedSetPosition()
        activityInfo.activity.sets = sets.filterIndexed { index, _ -> index != position }
        save()
        view.setSets(sets, setType)
        // Keeps the selection in range: removing position 2 of 3 sets leaves 2 sets and selects 1.
        view.selectSet(minOf(position, sets.size - 1))
        showSelectedSet()
    }

    private fun showSetType() {
        if (setType == DurationUnit.REPS) view.showInputAsRepetitionBased() else view.showInputAsTimeBased()
    }

    private fun showSelectedSet() {
        val set = selectedSet
        view.setSetValue(set.quantity)
        view.setWeight(set.weight)
        // Matches the guard in onRemoveSetClicked, which refuses to remove the only set.
        if (sets.size > 1) view.showDeleteSetButton() else view.hideDeleteSetButton()
    }

    /** Stores the edited sets, with the kcal they give, on the activity's row as a changed row. */
    private fun save() {
        // Calories are recomputed first, so the mapped row carries kcal for the edited sets.
        activityInfo.state = calorieCalculator.calculateCaloriesForInfo(activityInfo)
        // Started without being awaited; both the result and any error are discarded.
        useCase.mapActivityData(activityInfo).subscribe({}, {})
    }

    companion object {
        const val MAX_SETS = 5
        const val MAX_REPS = 225
        const val MAX_SECONDS = 900
        const val MAX_WEIGHT = 999.9f
    }
}
