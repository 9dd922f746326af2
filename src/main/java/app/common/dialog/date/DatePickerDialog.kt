package app.common.dialog.date

import android.content.Context
import android.widget.DatePicker
import app.common.dialog.text.base.BaseDialog
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.util.Calendar

/**
 * A date picker in the app's dialog frame. The picker starts at [date] and goes no further than
 * [maxDate] when one is set; the listener reads [selectedCalendar].
 */
class DatePickerDialog(context: Context) : BaseDialog(context) {

    var date: Calendar = Calendar.getInstance()
    var maxDate: Calendar? = null
    private var picker: DatePicker? = null

    override val contentLayoutResId: Int
        get() = R.layout.dialog_date_picker

    override fun initialize() {
        picker = findViewById<DatePicker>(R.id.date_picker).apply {
            this@DatePickerDialog.maxDate?.let { maxDate = it.timeInMillis }
            updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        }
    }

    /** The date picked, at the start of that day. */
    fun selectedCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.clear()
        val current = picker
        if (current == null) {
            calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        } else {
            calendar.set(current.year, current.month, current.dayOfMonth)
        }
        return calendar
    }
}
