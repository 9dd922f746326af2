/*
 * Shows a dialog in which the user picks a body weight in kilograms or pounds on two
 * IncrementPickers, with only one active at a time. onCreateDialog reads the profile and accent
 * colour from the activity component, derives both a kg and a lbs value from the stored weight,
 * and shows the AlertDialog before it configures the pickers and buttons. The neutral button
 * switches the unit by converting the active picker's value into the other unit. OK reports the
 * active picker's value in the current unit to listener and dismisses.
 */
package app.height.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import user.profile.UserProfile
import app.model.color.GoalColor
import app.format.UnitConverter
import app.common.utils.activate
import app.common.utils.deactivate
import app.common.utils.getComponent
import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.measure.Weight
import app.measure.WeightUnit
import app.core.common.ui.format.MetricFormat
import app.shared.common.ui.format.picker.PickerFormatter
import app.di.ActivityComponent as ActivityComponent2
import velrato.android.virtuagym.pro.sweatequityfit.R.layout as LayoutIds
import velrato.android.virtuagym.pro.sweatequityfit.R.id as ResourceIds
import velrato.android.virtuagym.pro.sweatequityfit.R.string as StringIds
import velrato.android.common.ui.picker.IncrementPicker

class UserWeightDialog : DialogFragment() {

  /**
   * The reported weight is a MeasuredWeight in whichever unit was active when OK was pressed.
   */
  interface WeightChangeListener {
    fun onWeightSelected(weight: Weight)
  }

  /**
   * Must be assigned by the owner before OK is clicked, or onOkClicked throws
   * UninitializedPropertyAccessException.
   */
  lateinit var listener: WeightChangeListener

  lateinit var accentColor: GoalColor
  lateinit var dialogView: View

  /**
   * These hold the values loaded into the pickers; they are rebuilt on each unit switch, not while
   * a picker scrolls.
   */
  lateinit var currentWeightInKg: Weight
  lateinit var currentWeightInLbs: Weight

  /**
   * Controls which picker is active, which value OK reports and which unit the neutral button
   * offers.
   */
  lateinit var currentWeightUnit: WeightUnit

  lateinit var alertDialog: AlertDialog
  lateinit var userDetails: UserProfile
  lateinit var weightConverter: UnitConverter

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    dialogView = View.inflate(activity, LayoutIds.dialog_user_weight, null)
    val component = dialogView.getComponent() as ActivityComponent2
    accentColor = component.applicationComponent.accentColor()
    userDetails = component.userDetails
    weightConverter = UnitConverter()

    currentWeightInKg = userDetails.weightInKg
    // A stored kg weight is converted with kgToLbs so the lbs picker has a value; a stored lbs
    // weight is used as it stands. The casts throw ClassCastException if the profile weight is not
    // a MeasuredWeight.
    currentWeightInLbs = if ((userDetails.weight as MeasuredWeight).unit == WeightUnit.KG) {
      MeasuredWeight(
          userDetails.userId,
          userDetails.weightConverter.kgToLbs((userDetails.weight as MeasuredWeight).value),
          WeightUnit.LBS)
    } else {
      userDetails.weight
    }

    currentWeightUnit = (userDetails.weight as MeasuredWeight).unit

    val dialogBuilder = AlertDialog.Builder(activity)
        .setView(dialogView)
        .setPositiveButton(StringIds.dialog_button_ok, null)
        .setNegativeButton(StringIds.cancel, null)
        .setNeutralButton(currentWeightUnit.nameResId, null)
        .setTitle(StringIds.weight)

    alertDialog = dialogBuilder.create()
    alertDialog.window?.setGravity(Gravity.CENTER)
    // The dialog is shown before getButton is called, because AlertDialog returns its buttons only
    // once the dialog has been created.
    alertDialog.show()

    setupPicker(dialogView.findViewById(ResourceIds.kg_picker), WeightUnit.KG.nameResId)
    setupPicker(dialogView.findViewById(ResourceIds.lbs_picker), WeightUnit.LBS.nameResId)

    val okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
    okButton.setText(StringIds.dialog_button_ok)
    okButton.setTextColor(accentColor.color)
    @Suppress("RedundantLambdaArrow")
    okButton.setOnClickListener { v -> onOkClicked() }

    val cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
    cancelButton.setText(StringIds.cancel)
    cancelButton.setTextColor(accentColor.color)

    setupUnitButton()
    updatePickers()

    return alertDialog
  }

  /**
   * Both pickers get a range of 20 to 800, and the formatter labels values with the unit name from
   * stringRes.
   */
  fun setupPicker(picker: IncrementPicker, @StringRes stringRes: Int) {
    // the kg and the lbs picker share the same range
    picker.minValue = 20f.toInt()
    picker.maxValue = 800f.toInt()
    picker.increment = MetricFormat.weightNumbersAfterComma()

    picker.setFormatter(PickerFormatter(getString(stringRes),  MetricFormat.weightNumbersAfterComma()))
  }

  /**
   * Loads the stored values into both pickers, then activates and refreshes only the picker
   * matching currentWeightUnit; it runs at setup and after every unit switch.
   */
  fun updatePickers() {
      dialogView.findViewById<IncrementPicker>(ResourceIds.kg_picker).value = currentWeightInKg.value
      dialogView.findViewById<IncrementPicker>(ResourceIds.lbs_picker).value = currentWeightInLbs.value

      if (currentWeightUnit === WeightUnit.KG) {
        deactivate(dialogView.findViewById<View>(ResourceIds.lbs_picker))
        activate(dialogView.findViewById<View>(ResourceIds.kg_picker))
        dialogView.findViewById<IncrementPicker>(ResourceIds.kg_picker).refresh()
      } else {
        deactivate(dialogView.findViewById<View>(ResourceIds.kg_picker))
        activate(dialogView.findViewById<View>(ResourceIds.lbs_picker))
        dialogView.findViewById<IncrementPicker>(ResourceIds.lbs_picker).refresh()
      }
    }


  fun getKgValue(): Float {
    val value = dialogView.findViewById<IncrementPicker>(ResourceIds.kg_picker).inputValue
    return value
  }

  fun getLbsValue(): Float {
    val value = dialogView.findViewById<IncrementPicker>(ResourceIds.lbs_picker).inputValue
    return value
  }


  /**
   * The result comes from the picker on screen and is reported in its unit.
   */
  private fun onOkClicked() {
    // For example, with KG active and the kg picker at 72.5, the listener gets
    // MeasuredWeight(userId, 72.5, KG), and the lbs picker is ignored.
    val newWeight: Float = if (currentWeightUnit === WeightUnit.KG) getKgValue() else getLbsValue()

    listener.onWeightSelected(MeasuredWeight(userDetails.userId,
        newWeight, currentWeightUnit))
    alertDialog.dismiss()
  }

  /**
   * Labels the neutral button with the unit not in use and sets a listener that switches to it.
   */
  fun setupUnitButton() {
    val neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
    val otherUnit = if (currentWeightUnit === WeightUnit.KG) WeightUnit.LBS else WeightUnit.KG
    neutralButton.setText(otherUnit.nameResId)
    neutralButton.setTextColor(accentColor.color)
    neutralButton.setOnClickListener {
      if (currentWeightUnit === WeightUnit.KG) {
        // The value comes from the active picker and the other unit is computed from it, so any
        // value left on the hidden picker is replaced; both stored weights are rebuilt before the
        // pickers are updated.
        val kgValue = getKgValue()
        val lbsValue = weightConverter.kgToLbs(kgValue)

        currentWeightUnit = WeightUnit.LBS
        currentWeightInKg = MeasuredWeight(userDetails.userId, kgValue, WeightUnit.KG)
        currentWeightInLbs = MeasuredWeight(userDetails.userId, lbsValue, WeightUnit.LBS)

        updatePickers()
      } else {

        val lbsValue = getLbsValue()
        val kgValue = weightConverter.lbsToKg(lbsValue)

        currentWeightUnit = WeightUnit.KG
        currentWeightInKg = MeasuredWeight(userDetails.userId, kgValue, WeightUnit.KG)
        currentWeightInLbs = MeasuredWeight(userDetails.userId, lbsValue, WeightUnit.LBS)

        updatePickers()
      }
      // Called again after each switch so the label names the unit that is now inactive.
      setupUnitButton()
    }
  }

  companion object
}
