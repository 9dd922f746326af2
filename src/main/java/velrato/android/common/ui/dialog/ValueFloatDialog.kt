/*
 * Builds a wheel of every step from minValue to maxValue and keeps value in step with the wheel.
 * The properties must be set before the dialog is first shown, because onCreate reads them only
 * once. Confirm and cancel go to the listener; with no listener, the dialog closes itself.
 */
package velrato.android.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import app.R
import app.common.dialog.text.base.listener.DialogListener
import velrato.android.common.ui.picker.Increment

/**
 * Picks a value from minValue to maxValue in steps of increment, shown with its unit. The value
 * is read once the listener is told of the confirm button.
 */
open class ValueFloatDialog(context: Context) : Dialog(context) {

    var unit: String = ""
    var minValue: Int = 0
    var maxValue: Int = 0
    var increment: Increment = Increment.perOne()
    var value: Float = 0f
    var dialogTitle: String = ""
    var listener: DialogListener? = null

    private lateinit var picker: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_value)
        findViewById<TextView>(R.id.dialog_title).text = dialogTitle
        findViewById<TextView>(R.id.unit).text = unit

        val step = increment.value
        // For example, 1 to 10 by 0.5 gives (9 / 0.5) + 1 = 19 entries.
        val count = ((maxValue - minValue) / step).toInt() + 1
        picker = findViewById(R.id.value_picker)
        // The wheel holds indexes from 0 and the texts hold the numbers. The range is set before
        // displayedValues, whose length has to cover it.
        picker.minValue = 0
        picker.maxValue = count - 1
        picker.displayedValues = Array(count) { format(minValue + it * step) }
        picker.wrapSelectorWheel = false
        // The starting value is clamped and rounded to the nearest step. With the numbers above,
        // 3.2 gives index round(4.4) = 4, which shows as 3; value itself stays 3.2 until the wheel
        // moves.
        picker.value = Math.round((value.coerceIn(minValue.toFloat(), maxValue.toFloat()) - minValue) / step)
        picker.setOnValueChangedListener { _, _, index -> value = minValue + index * step }

        findViewById<Button>(R.id.dialog_confirm).setOnClickListener { listener?.onConfirm(this) ?: dismiss() }
        findViewById<Button>(R.id.dialog_cancel).setOnClickListener { listener?.onCancel(this) ?: cancel() }
    }

    /**
     * Whole numbers lose their fraction, so 2.0 shows as 2; other numbers use Float.toString, so
     * 1.5 shows as 1.5.
     */
    private fun format(number: Float): String =
            if (number == Math.floor(number.toDouble()).toFloat()) number.toInt().toString() else number.toString()
}
