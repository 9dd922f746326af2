/*
 * Runs the screen for editing the sets of a strength activity whose ActivityInfo arrives in the
 * launching intent, acting as the view for StrengthActivityEditorPresenter. onCreate builds the
 * presenter by hand from the injector component and wires widget listeners. Only then does it give
 * the presenter this view and the intent's ActivityInfo and call load. The intent also holds
 * screen state: the selected set position is written into it, and it is sent back as the result.
 * finish is overridden so that closing goes through the presenter, which recalculates calories
 * before finishScreen returns RESULT_OK.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import activity.planning.sync.DurationCalculator
import app.activity.instruction.DurationUnit as SetType
import app.activity.instruction.Instruction as StrengthSet
import app.activity.info.ActivityInfo
import app.activity.info.CalorieCalculator
import velrato.android.app.injection.component.activity.Injector
import velrato.android.app.ui.resources.R
import app.measure.Weight
import app.measure.WeightUnit
import velrato.android.common.structure.presentation.base.BaseActivity
import app.text.input.MaxLengthDecimalFilter
import velrato.android.common.structure.presentation.keyboard.FrozenOnEditorActionListener
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController
import app.format.UnitConverter
import velrato.android.common.structure.data.extensions.gone
import velrato.android.common.structure.data.extensions.invisible
import velrato.android.common.structure.data.extensions.visible
import velrato.android.common.ui.AdjustResizeKeyboardHelper
import app.di.ActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView
import kotlinx.android.synthetic.main.activity_strength_activity_editor.*

class StrengthActivityEditorActivity : BaseActivity(), StrengthActivityEditorView {

    lateinit var presenter: StrengthActivityEditorPresenter
    lateinit var softKeyboardController: SoftKeyboardController
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    // Read from the same dependency as the presenter's own weightUnit; here it only supplies the
    // unit label beside the weight input.
    lateinit var weightUnit: WeightUnit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_strength_activity_editor)

        // The cast throws ClassCastException if the injector is not an ActivityComponent, so the
        // provider and dependency fields below are reachable only through this cast.
        val injector = Injector.newInjector(this) as ActivityComponent
        presenter = StrengthActivityEditorPresenter().apply {
            useCase = injector.presenterUseCaseProvider.get()
            // Only checked for null; the provided value is not used.
            injector.dependencies.presenterDependency
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            weightUnit = injector.dependencies.weightUnit
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            // Built here rather than injected; finish() relies on this calculator being set to
            // compute the activity's state on exit.
            calorieCalculator = CalorieCalculator().apply {
                userDetails = injector.userDetails
                weightConverter = UnitConverter()
                durationCalculator = DurationCalculator()
            }
        }
        weightUnit = injector.dependencies.weightUnit
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        softKeyboardController = injector.dependencies.softKeyboardController
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

        keyboardHelper = AdjustResizeKeyboardHelper().apply {
            attachTo(this@StrengthActivityEditorActivity)
        }

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        setNavigationBarColor(R.color.navigation_transparency_light)

        // Spinner entries come from a string array, so the positions the presenter passes to
        // selectSetType must match that array's order.
        set_type_selector.adapter = ArrayAdapter(this, R.layout.view_holder_spinner_item_left, resources.getStringArray(R.array.strength_activity_editor_set_type_selector))
        set_type_selector.onItemSelectedListener = SetTypeSelectedListener(this)
        scroll_view.setOnTouchListener(ScrollTouchListener)
        sets.setOnSetClickedListener(SetClickedListener(this))
        input_set_value.addTextChangedListener(SetValueTextWatcher(this))

        input_weight.filters = arrayOf<InputFilter>(MaxLengthDecimalFilter(3, 1))
        input_weight.addTextChangedListener(WeightTextWatcher(this))
        input_weight_unit.text = getString(weightUnit.nameResId)
        button_remove_set.setOnClickListener(RemoveSetClickListener(this))

        // The view and activityInfo are assigned before load() so that both are in place when load
        // runs.
        presenter.view = this
        presenter.activityInfo = getIntentActivityInfo()
        presenter.load()
    }

    override fun showSetsWeights() {
        // The range 0..childCount-1 is empty when there are no children, so nothing happens;
        // children that getChildAt returns as null are skipped by the safe call.
        for (i in 0..sets.childCount - 1) {
            (sets.getChildAt(i) as StrengthSetView?)?.let {
                it.findViewById<TextView>(R.id.set_weight).visibility = View.VISIBLE
            }
        }
    }

    // INVISIBLE rather than GONE keeps each set's layout width, so rows don't shift when weights
    // are hidden.
    override fun hideSetsWeights() {
        for (i in 0..sets.childCount - 1) {
            (sets.getChildAt(i) as StrengthSetView?)?.let {
                it.findViewById<TextView>(R.id.set_weight).visibility = View.INVISIBLE
            }
        }
    }

    override fun setSets(setsList: List<StrengthSet>, setType: SetType) {
        // Always fills five set slots; missing ones get an empty set
        for (i in 0 until 5) {
            // A list shorter than five throws for the missing indices; with three sets, slots 3
            // and 4 get a placeholder with zero counts, zero weight in the container's unit and
            // the given setType. Entries past index 4 are ignored.
            try {
                sets.setInstruction(i, setsList[i])
            } catch (e: IndexOutOfBoundsException) {
                sets.setInstruction(i, StrengthSet(0, Weight(0f, sets.weightUnit), setType, 0))
            }
        }
    }

    override fun selectSetType(i: Int) {
        set_type_selector.setSelection(i)
    }

    override fun selectSet(position: Int) {
        // Storing the position in the intent is what getSelectedSetPosition reads back, so it also
        // survives into the result intent.
        intent.putExtra(EXTRA_SELECTED_SET_POSITION, position)
        for (i in 0..sets.childCount - 1) {
            (sets.getChildAt(i) as StrengthSetView?)?.let {
                // For a position inside 0 until childCount exactly one child ends up selected; an
                // out-of-range position deselects every child.
                it.isSelected = i == position
            }
        }
    }

    override fun showKeyboardForSetValue() {
        softKeyboardController.showKeyboard(input_set_value)
    }

    override fun showInputAsTimeBased() {
        input_set_value_unit.text = "s"
    }

    override fun showInputAsRepetitionBased() {
        input_set_value_unit.text = "x"
    }

    override fun showWeightInputField() {
        input_weight_container.visible()
    }

    override fun hideWeightInputField() {
        input_weight_container.gone()
    }

    override fun setOnNextListenerOnSetValueInput() {
        input_set_value.setOnEditorActionListener(NextSetOnNextListener())
    }

    override fun setOnNextListenerOnSetWeightInput() {
        input_weight.setOnEditorActionListener(NextSetOnNextListener())
    }

    // The error is cleared and the text fully selected so that the next keystroke replaces the
    // value instead of appending to it.
    override fun setSetValue(amount: Int) {
        input_set_value.error = null
        input_set_value.setText(amount.toString())
        input_set_value.requestFocus()
        input_set_value.selectAll()
    }

    override fun setWeight(weight: Weight) {
        input_weight.setText(weight.formattedValue)
    }

    override fun showSetValueToHigh() {
        input_set_value.setError(getString(R.string.input_error_amount_too_large), null)
    }

    override fun showSetValueToLow() {
        input_set_value.setError(getString(R.string.input_error_amount_too_small), null)
    }

    override fun showWeightToHigh() {
        input_weight.setError(getString(R.string.input_error_amount_too_large), null)
    }

    override fun showWeightToLow() {
        input_weight.setError(getString(R.string.input_error_amount_too_small), null)
    }

    override fun showDeleteSetButton() {
        button_remove_set.visible()
    }

    override fun hideDeleteSetButton() {
        // INVISIBLE keeps the button's space so the surrounding layout does not jump when it
        // toggles.
        button_remove_set.invisible()
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar!!.title = title
    }

    // Every finish() call, including back navigation that ends in finish(), recalculates the state
    // from the calorie calculator before returning the result through finishScreen.
    override fun finish() {
        presenter.run {
            activityInfo.apply {
                state = calorieCalculator.calculateCaloriesForInfo(activityInfo)
            }
            view.finishScreen(activityInfo)
        }
    }

    // Not getActivityInfo(): android.app.Activity has a final method of that name.
    override fun getIntentActivityInfo(): ActivityInfo {
        // Casting a missing extra (null) to the non-null ActivityInfo type throws, so the
        // launching intent must carry EXTRA_ACTIVITY_INFO.
        return intent.getSerializableExtra(EXTRA_ACTIVITY_INFO) as ActivityInfo
    }

    override fun getSelectedSetPosition(): Int {
        return intent.getIntExtra(EXTRA_SELECTED_SET_POSITION, 0)
    }

    // Weights count as editable unless the caller explicitly passes false.
    override fun getShowWeights(): Boolean {
        return intent.getBooleanExtra(EXTRA_WEIGHTS_EDITABLE, true)
    }

    override fun finishScreen(activityInfo: ActivityInfo) {
        // The launching intent is reused as the result, so its other extras, such as the selected
        // set position, travel back with the updated ActivityInfo.
        val resultData = intent.apply { putExtra(EXTRA_ACTIVITY_INFO, activityInfo) }
        setResult(Activity.RESULT_OK, resultData)
        // super.finish() is required here; calling finish() would re-enter the override above and
        // recurse.
        super.finish()
    }

    companion object {
        const val EXTRA_ACTIVITY_INFO = "extra_activity_info"
        const val EXTRA_WEIGHTS_EDITABLE = "weights_editable"
        const val EXTRA_SELECTED_SET_POSITION = "extra_selected_set_position"
    }

    inner class NextSetOnNextListener() : FrozenOnEditorActionListener(FrozenOnEditorActionListener.Action.NEXT) {
        override fun onNext() {
            with(presenter) {
                // Advances from the stored position; with instructionCount 3 and set 2 selected,
                // next is 3, which fails the check, so the last set stays selected and the
                // keyboard is not reopened.
                val nextSetPosition = view.getSelectedSetPosition() + 1
                if (nextSetPosition < activityInfo.instructionCount) {
                    view.selectSet(nextSetPosition)
                    // Called after selectSet so the presenter sees the new position already stored
                    // in the intent.
                    onNextSetSelected()
                    view.showKeyboardForSetValue()
                }
            }
        }
    }
}
