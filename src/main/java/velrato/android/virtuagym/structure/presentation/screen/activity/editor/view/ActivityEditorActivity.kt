/*
 * Owns one ActivityEditableData taken from the intent and an ActivityPresenter built from it.
 * Every picker writes into the presenter through its listener, and the presenter's change hook
 * redraws all four values through showValues. Strength activities also edit each set's value in an
 * ActivityEditorStrengthView. Every exit, including the up button, goes through finish, which
 * settles the kcal, stores the activity and sets the result.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.editor.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import app.activity.dialog.ActivityPresenter
import app.activity.dialog.DistancePickerListener
import app.activity.dialog.DurationPickerListener
import app.activity.dialog.UnitPickerListener
import app.activity.dialog.VelocityPickerListener
import app.activity.info.ActivityInfo
import app.common.dialog.text.base.listener.DialogListener
import app.common.dialog.text.UnitPickerDialog
import app.common.dialog.text.duration.DurationPickerDialog2
import app.di.ComponentProvider
import app.ui.R
import ui.activity.editor.InputFieldType
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView

/**
 * Edits a cardio activity's duration, distance, speed and kcal with the picker dialogs; the
 * listeners derive the linked value. Leaving the screen stores the activity in actinst (dirty) and
 * returns the edited data as [EXTRA_EDITABLE_DATA] with RESULT_OK.
 */
class ActivityEditorActivity : BaseActivity() {

    lateinit var presenter: ActivityPresenter
    /**
     * The caller's data is kept so that the result can copy it with the edited activity, and so
     * the rest picker can change its sets in place.
     */
    private lateinit var data: ActivityEditableData
    /** Set once a kcal value is picked by hand; from then on the kcal no longer follows the values. */
    private var kcalPicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_editor)
        // Precondition: the screen is started through createIntent, which always puts this extra;
        // the cast has nothing to fall back on.
        data = intent.getSerializableExtra(EXTRA_EDITABLE_DATA) as ActivityEditableData
        val activityInfo = ActivityInfo(data.activity, data.activityDefinition)
        // The lambda is the presenter's change hook, so any listener that updates the presenter
        // also refreshes the text views.
        presenter = ActivityPresenter(activityInfo, ComponentProvider.getComponent(this).calorieCalculator()) { showValues() }
        supportActionBar?.title = data.activityDefinition.name
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.editor_duration).setOnClickListener { openPicker(InputFieldType.DURATION) }
        findViewById<TextView>(R.id.editor_distance).setOnClickListener { openPicker(InputFieldType.DISTANCE) }
        findViewById<TextView>(R.id.editor_speed).setOnClickListener { openPicker(InputFieldType.SPEED) }
        // A null field type selects the kcal picker in openPicker.
        findViewById<TextView>(R.id.editor_kcal).setOnClickListener { openPicker(null) }
        showValues()
        // A strength activity's sets are edited in rows, starting at the set the caller picked.
        val strengthSets = findViewById<ActivityEditorStrengthView>(R.id.editor_strength_sets)
        if (data.activityDefinition.strengthType.value) {
            strengthSets.restClickListener = { openRestPicker(strengthSets, it) }
            // Rows start at the set position from the intent, or 0 when it is absent.
            strengthSets.setData(data, intent.getIntExtra(EXTRA_SET_POSITION, 0))
        } else {
            strengthSets.visibility = android.view.View.GONE
        }
        // Only on first creation, so a re-created screen does not open the picker again from the
        // same intent extra.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(EXTRA_INPUT_FIELD_TYPE) as InputFieldType?)?.let { openPicker(it) }
        }
    }

    /**
     * Returns the dialog that was shown, or null when nothing opens: REST for a non-strength
     * activity, or any other field type. Each picker starts from the presenter's current value and
     * hands confirmation to its listener.
     */
    fun openPicker(type: InputFieldType?): Dialog? {
        val info = presenter.activityInfo
        val dialog = when (type) {
            InputFieldType.DURATION -> DurationPickerDialog2(this, info.timeline).apply { dialogListener = DurationPickerListener(presenter) }
            InputFieldType.DISTANCE -> UnitPickerDialog(this, info.metrics.value, getString(info.metrics.unit.nameResId)).apply { dialogListener = DistancePickerListener(presenter) }
            InputFieldType.SPEED -> UnitPickerDialog(this, info.trackingMode.value, getString(info.trackingMode.unit.nameResId)).apply { dialogListener = VelocityPickerListener(presenter) }
            // The kcal picker starts from info.state, the stored kcal, converted to a float.
            null -> UnitPickerDialog(this, info.state.toFloat(), getString(R.string.activity_editor_kcal)).apply {
                val kcal = UnitPickerListener(presenter)
                dialogListener = object : DialogListener {
                    override fun onDialogConfirm(dialog: Dialog?) {
                        // The flag is set before delegating, so finish keeps the hand-picked kcal
                        // instead of recomputing it.
                        kcalPicked = true
                        kcal.onDialogConfirm(dialog)
                    }

                    override fun onDialogCancel(dialog: Dialog?) = kcal.onDialogCancel(dialog)
                }
            }
            InputFieldType.REST -> if (data.activityDefinition.strengthType.value) {
                // REST reuses the set position from the intent, the same one the strength rows
                // started at.
                return openRestPicker(findViewById(R.id.editor_strength_sets), intent.getIntExtra(EXTRA_SET_POSITION, 0))
            } else return null
            else -> return null
        }
        dialog.show()
        return dialog
    }

    /** Picks the rest after the set at [position], in seconds. */
    fun openRestPicker(strengthSets: ActivityEditorStrengthView, position: Int): Dialog {
        // position must be a valid index into data.sets. The picker starts from set.count, and the
        // rounded pick is written back to it, so 44.6 becomes 45.
        val set = data.sets[position]
        val dialog = UnitPickerDialog(this, set.count.toFloat(), getString(R.string.duration_seconds_veryshort))
        dialog.dialogListener = object : DialogListener {
            override fun onDialogConfirm(dialog: Dialog?) {
                set.count = Math.round((dialog as UnitPickerDialog).value)
                // The rows are rebound so that the strength view shows the new value.
                strengthSets.bindRows()
                dialog.dismiss()
            }
        }
        dialog.show()
        return dialog
    }

    private fun showValues() {
        val info = presenter.activityInfo
        // Splits the total seconds into hours, minutes and seconds, with hours unpadded: 3725 s
        // gives 1:02:05.
        findViewById<TextView>(R.id.editor_duration).text = info.timeline.totalSeconds.let { String.format("%d:%02d:%02d", it / 3600, it % 3600 / 60, it % 60) }
        findViewById<TextView>(R.id.editor_distance).text = "${info.metrics.value} ${getString(info.metrics.unit.nameResId)}"
        findViewById<TextView>(R.id.editor_speed).text = "${info.trackingMode.value} ${getString(info.trackingMode.unit.nameResId)}"
        findViewById<TextView>(R.id.editor_kcal).text = "${info.state} ${getString(R.string.activity_editor_kcal)}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through finish, so it saves and sets the result the same way that back does.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The kcal follows the edited values unless picked by hand; the activity is stored as a changed
     * row before it goes back.
     */
    override fun finish() {
        val info = presenter.activityInfo
        // Unless picked by hand, the kcal is replaced by the presenter's tracking state, which is
        // derived from the edited values.
        if (!kcalPicked) info.state = presenter.trackingState
        // Blocks until the store completes, so the row is written before the caller receives the
        // result.
        ComponentProvider.getComponent(this).activityStore().updateActivity(info.activity).toBlocking().value()
        // The result is a copy of the original data with the edited activity swapped in. data's
        // sets, changed in place by the rest picker, travel with it.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EDITABLE_DATA, data.copy(activity = info.activity)))
        super.finish()
    }

    companion object {
        const val EXTRA_EDITABLE_DATA = "extra_editable_data"
        const val EXTRA_INPUT_FIELD_TYPE = "extra_input_field_type"
        const val EXTRA_SET_POSITION = "extra_set_position"

        /**
         * Puts all three extras, so onCreate's cast and its reads of the field type and set
         * position always find values.
         */
        @JvmStatic
        fun createIntent(context: Context, selectedInputFieldType: InputFieldType, setPosition: Int, data: ActivityEditableData): Intent =
                Intent(context, ActivityEditorActivity::class.java)
                        .putExtra(EXTRA_INPUT_FIELD_TYPE, selectedInputFieldType)
                        .putExtra(EXTRA_SET_POSITION, setPosition)
                        .putExtra(EXTRA_EDITABLE_DATA, data)
    }
}
