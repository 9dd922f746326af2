/*
 * In initialize it styles or hides the two buttons, then limits and positions the picker from date
 * and maxDate, so those fields and color must be set before initialize runs. selectedCalendar
 * reads the picker once it exists and falls back to date before that.
 */
package app.common.dialog.date

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import app.common.dialog.text.base.listener.DialogListener
import app.common.dialog.text.base.BaseDialog
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.util.Calendar

/**
 * A date picker in the app's dialog frame. The picker starts at [date] and goes no further than
 * [maxDate] when one is set; the listener reads [selectedCalendar].
 */
class DatePickerDialog(context: Context) : BaseDialog(context) {

    /**
     * The context must not be null; a null one throws here.
     */
    constructor(context: Context?, listener: DialogListener) : this(context!!) {
        dialogListener = listener
    }

    var date: Calendar = Calendar.getInstance()
    var maxDate: Calendar? = null
    private var picker: DatePicker? = null
    /** The buttons' text colour; 0 keeps the theme's. */
    var color: Int = 0
    /**
     * When false, initialize hides both the confirm and the cancel button.
     */
    private var showButtons = true

    fun setShowButtons(show: Boolean) {
        showButtons = show
    }

    override val contentLayoutResId: Int
        get() = R.layout.dialog_date_picker

    override fun initialize() {
        for (id in intArrayOf(R.id.dialog_confirm, R.id.dialog_cancel)) {
            findViewById<Button>(id).apply {
                if (color != 0) setTextColor(color)
                if (!showButtons) visibility = View.GONE
            }
        }
        picker = findViewById<DatePicker>(R.id.date_picker).apply {
            // Inside apply, maxDate is the picker's own property, set from the dialog's maxDate in
            // milliseconds.
            this@DatePickerDialog.maxDate?.let { maxDate = it.timeInMillis }
            // Calendar months are zero-based, as DatePicker expects, so no conversion is needed.
            updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        }
    }

    /** The date picked, at the start of that day. */
    fun selectedCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // clear zeroes the time fields, so 14 March picked at any hour comes back as 14 March
        // 00:00:00.000.
        calendar.clear()
        val current = picker
        // Before initialize there is no picker, so the preset date is returned.
        if (current == null) {
            calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        } else {
            calendar.set(current.year, current.month, current.dayOfMonth)
        }
        return calendar
    }
}
