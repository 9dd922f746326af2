/*
 * Shows the metric or imperial fields according to the app's metric setting and turns what was
 * typed into a Measure. Setting listener also sets the base dialog's listener, so both refer to
 * the same object. The fields are lateinit and bound in initialize, so cmValue and heightMeasure
 * must not run before it.
 */
package app.common.dialog.height

import android.content.Context
import android.widget.EditText
import app.common.dialog.text.DialogListener
import app.common.dialog.text.base.BaseDialog
import app.measure.LengthUnit
import app.measure.Measure
import platform.app.common.BaseApplication
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Asks for the user's height in the user's length unit: centimetres, or feet and inches. The
 * listener checks the fields and closes the dialog.
 */
class UserHeightDialog(context: Context) : BaseDialog(context) {

    var listener: DialogListener? = null
        set(value) {
            field = value
            dialogListener = value
        }

    lateinit var cmField: EditText
    lateinit var feetField: EditText
    lateinit var inchesField: EditText

    init {
        setTitle(R.string.settings_height)
    }

    override val contentLayoutResId: Int
        get() = R.layout.dialog_user_height

    override fun initialize() {
        cmField = findViewById(R.id.height_cm)
        feetField = findViewById(R.id.height_feet)
        inchesField = findViewById(R.id.height_inches)
        val metric = selectedUnit() == LengthUnit.CM
        findViewById<android.view.View>(R.id.height_metric).visibility = if (metric) android.view.View.VISIBLE else android.view.View.GONE
        findViewById<android.view.View>(R.id.height_imperial).visibility = if (metric) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** The user's length unit. */
    fun selectedUnit(): LengthUnit = if (BaseApplication.AppContext.isMetric()) LengthUnit.CM else LengthUnit.INCH

    /**
     * Blank or non-numeric input reads as 0; "175.6" reads as 175.6.
     */
    fun cmValue(): Float = cmField.text.toString().toFloatOrNull() ?: 0f

    /** The height entered: centimetres, or feet and inches as inches. */
    fun heightMeasure(): Measure = when (selectedUnit()) {
        // Centimetres are rounded to whole numbers: 175.6 becomes 176 and 175.4 becomes 175.
        LengthUnit.CM -> Measure(Math.round(cmValue()), LengthUnit.CM)
        // 5 feet 11 inches gives 5 × 12 + 11 = 71 inches; a blank field counts as 0, and inches
        // above 11 are added as typed.
        LengthUnit.INCH -> Measure((feetField.text.toString().toIntOrNull() ?: 0) * 12
                + (inchesField.text.toString().toIntOrNull() ?: 0), LengthUnit.INCH)
    }
}
