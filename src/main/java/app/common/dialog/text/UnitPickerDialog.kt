/*
 * Fills a decimal number field with the starting value and shows the unit only as the hint of an
 * empty field. It rewrites value on every edit, so value always follows the field's text.
 */
package app.common.dialog.text

import android.content.Context
import android.text.InputType
import android.widget.EditText
import app.common.dialog.text.base.BaseDialog
import app.ui.R

/** A dialog asking for one decimal number in the given unit; [value] is what it holds. */
class UnitPickerDialog(context: Context, var value: Float, private val unit: String) : BaseDialog(context) {

    override val contentLayoutResId: Int
        get() = R.layout.dialog_content_unit_picker

    override fun initialize() {
        val input = findViewById<EditText>(R.id.picker_value)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        input.hint = unit
        // The text is set before the watcher is added, so the starting value is shown without
        // being parsed back; 2.5f shows as 2.5.
        input.setText(value.toString())
        input.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                // Text that does not parse as a float, such as an emptied field, sets value to 0.
                value = s.toString().toFloatOrNull() ?: 0f
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}
