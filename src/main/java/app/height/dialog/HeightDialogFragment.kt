/*
 * Shows a dialog for editing the user's height in centimetres or in feet and inches, seeded from
 * the injected user profile. onCreateDialog builds and shows the AlertDialog, then
 * updateUnitButton sets up the neutral button and updatePickers fills and toggles the pickers. The
 * three current-height fields are the shared state: a unit switch reads the pickers, converts only
 * the value that changed, stores both measures and redraws the pickers and the button.
 * onCreateDialog must run first, because every other member reads the lateinit views it assigns.
 */
package app.height.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import velrato.android.common.ui.picker.height.HeightFeetPicker
import velrato.android.common.ui.picker.height.HeightInchPicker
import velrato.android.common.ui.picker.height.HeightMetricPicker
import velrato.android.virtuagym.pro.sweatequityfit.R
import app.di.ActivityComponent as ActivityComponent2
import app.format.LengthConverter
import app.measure.LengthUnit
import app.measure.Measure
import app.model.color.AccentColor
import app.common.utils.component
import app.common.utils.hide
import app.common.utils.show
import user.profile.UserProfile
import dagger.internal.Preconditions

class HeightDialogFragment : DialogFragment() {

    /**
     * Callback that receives the chosen height as a Measure.
     */
    interface OnHeightChangedListener {
        fun onHeightChanged(heightMeasure: Measure)
    }

    /**
     * Inflated layout that holds all three pickers; the getters and update methods look the
     * pickers up in it.
     */
    lateinit var dialogView: View

    lateinit var alertDialog: AlertDialog

    lateinit var userDetails: UserProfile
    lateinit var accentColor: AccentColor
    lateinit var heightConverter: LengthConverter

    /**
     * Each unit switch replaces this and currentHeightInCm together, so the hidden pickers always
     * get a matching value.
     */
    lateinit var currentHeightInInch: Measure
    /**
     * Decides which picker set is visible and which unit the neutral button offers; it starts as
     * the profile's height unit.
     */
    lateinit var currentHeightUnit: LengthUnit
    lateinit var currentHeightInCm: Measure

    var listener: OnHeightChangedListener? = null

    /**
     * Reads the centimetre picker even while it is hidden, so the unit switch can tell whether it
     * was edited.
     */
    val centimetres: Int
        get() {
            val heightPicker = dialogView.findViewById(R.id.cm_picker) as HeightMetricPicker
            return heightPicker.inputValue.toInt()
        }

    /**
     * Combines the two imperial pickers into one count, e.g. 5 ft and 7 in gives 12 * 5 + 7 = 67.
     */
    val totalInches: Int
        get() {
            val feetPicker = dialogView.findViewById(R.id.feet_picker) as HeightFeetPicker
            val feet = feetPicker.inputValue.toInt()

            val inchesPicker = dialogView.findViewById(R.id.inch_picker) as HeightInchPicker
            val inches = inchesPicker.inputValue.toInt()

            return 12 * feet + inches
        }

    /**
     * Feet is the inch value divided by 12 and inches is the remainder; all three pickers are
     * written before the visibility toggle, so switching units shows already-updated values.
     */
    fun updatePickers() {
        val heightCm = currentHeightInCm.value
        val feet = currentHeightInInch.value / 12
        val inches = currentHeightInInch.value % 12

        (dialogView.findViewById(R.id.cm_picker) as HeightMetricPicker).value = heightCm
        (dialogView.findViewById(R.id.feet_picker) as HeightFeetPicker).value = feet
        (dialogView.findViewById(R.id.inch_picker) as HeightInchPicker).value = inches

        // Only the pickers of the current unit are visible
        if (currentHeightUnit == LengthUnit.CM) {
            (dialogView.findViewById(R.id.feet_picker) as HeightFeetPicker).hide()
            (dialogView.findViewById(R.id.inch_picker) as HeightInchPicker).hide()
            (dialogView.findViewById(R.id.cm_picker) as HeightMetricPicker).show()

            (dialogView.findViewById(R.id.cm_picker) as HeightMetricPicker).focus()
        } else {
            (dialogView.findViewById(R.id.cm_picker) as HeightMetricPicker).hide()
            (dialogView.findViewById(R.id.feet_picker) as HeightFeetPicker).show()
            (dialogView.findViewById(R.id.inch_picker) as HeightInchPicker).show()

            (dialogView.findViewById(R.id.feet_picker) as HeightFeetPicker).focus()
        }
    }

    /**
     * The label names the unit the button switches to, not the current one. The listener is
     * attached again on each call, so it always reads the latest state.
     */
    fun updateUnitButton() {
        val neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        neutralButton.setText(if (currentHeightUnit == LengthUnit.CM) LengthUnit.INCH.nameResId else LengthUnit.CM.nameResId)
        neutralButton.setTextColor(accentColor.color)
        neutralButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (currentHeightUnit == LengthUnit.CM) {
                    val newCentimetresValue = centimetres
                    var newInchesValue = totalInches
                    // Converts only when the centimetre picker was changed; otherwise the inch
                    // pickers keep their value, so toggling without edits adds no rounding drift.
                    if (newCentimetresValue != currentHeightInCm.value.toInt()) {
                        val convertedHeight = heightConverter.cmToInches(newCentimetresValue.toFloat())
                        // toInt drops the fraction of the converted value.
                        newInchesValue = convertedHeight.toInt()
                    }
                    currentHeightUnit = LengthUnit.INCH
                    currentHeightInCm = Measure(value = newCentimetresValue, unit = LengthUnit.CM)
                    currentHeightInInch = Measure(value = newInchesValue, unit = LengthUnit.INCH)
                    updatePickers()
                } else {
                    val newInchesValue = totalInches
                    var newCentimetresValue = centimetres
                    if (newInchesValue != currentHeightInInch.value) {
                        // Truncates after multiplying, e.g. 67 in gives 170.18, stored as 170 cm.
                        val convertedHeight = Math.abs(totalInches * 2.54f)
                        newCentimetresValue = convertedHeight.toInt()
                    }
                    currentHeightUnit = LengthUnit.CM
                    currentHeightInCm = Measure(value = newCentimetresValue, unit = LengthUnit.CM)
                    currentHeightInInch = Measure(value = newInchesValue, unit = LengthUnit.INCH)
                    updatePickers()
                }
                // Relabels the button for the new current unit.
                updateUnitButton()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialogView = View.inflate(activity, R.layout.dialog_user_height, null)

        val component = dialogView.component() as ActivityComponent2
        val injectedAccentColor = component.applicationComponent.accentColor()
        // Component methods must not provide null
        Preconditions.checkNotNull(injectedAccentColor, "Cannot return null from a non-@Nullable component method")
        accentColor = injectedAccentColor
        userDetails = component.userProfile()
        heightConverter = LengthConverter()
        currentHeightInCm = Measure(userDetails.heightCm, LengthUnit.CM)
        currentHeightInInch = Measure(userDetails.heightInches, LengthUnit.INCH)
        currentHeightUnit = userDetails.height.unit

        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        // Listeners are null here and the buttons are configured after show(), because AlertDialog
        // only creates its buttons when it is shown.
        builder.setPositiveButton(R.string.dialog_button_ok, null)
        builder.setNegativeButton(R.string.cancel, null)
        builder.setNeutralButton(currentHeightUnit.nameResId, null)
        builder.setTitle(R.string.height)

        alertDialog = builder.create()
        alertDialog.window?.setGravity(Gravity.CENTER)
        alertDialog.show()
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setText(R.string.dialog_button_ok)
        positiveButton.setTextColor(accentColor.color)
        // A listener set directly on the Button replaces the builder's click handling, so OK does
        // not dismiss the dialog by itself.
        positiveButton.setOnClickListener(ConfirmClickListener(this))

        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setText(R.string.cancel)
        negativeButton.setTextColor(accentColor.color)

        // Must come after show(), since updateUnitButton fetches the neutral button from the
        // dialog.
        updateUnitButton()
        updatePickers()

        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
