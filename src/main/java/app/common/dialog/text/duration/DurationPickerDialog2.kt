/*
 * Splits the starting duration's total seconds across three number pickers. Whenever any picker
 * changes, it rebuilds duration from all three.
 */
package app.common.dialog.text.duration

import android.content.Context
import android.widget.NumberPicker
import app.common.dialog.text.base.BaseDialog
import app.format.Duration
import app.ui.R
import java.util.concurrent.TimeUnit

/** A dialog picking hours, minutes and seconds; [duration] is what it holds. */
class DurationPickerDialog2(context: Context, var duration: Duration) : BaseDialog(context) {

    override val contentLayoutResId: Int
        get() = R.layout.dialog_content_duration_picker

    override fun initialize() {
        val total = duration.totalSeconds
        // For 3725 seconds: 3725 / 3600 gives 1 hour, 3725 % 3600 / 60 gives 2 minutes, and 3725 %
        // 60 gives 5 seconds.
        val hours = picker(R.id.picker_hours, 23, total / 3600)
        val minutes = picker(R.id.picker_minutes, 59, total % 3600 / 60)
        val seconds = picker(R.id.picker_seconds, 59, total % 60)
        // Every change reads all three pickers, so 1, 2 and 5 rebuild 3725 seconds.
        val update = NumberPicker.OnValueChangeListener { _, _, _ ->
            duration = Duration((hours.value * 3600 + minutes.value * 60 + seconds.value).toLong(), TimeUnit.SECONDS)
        }
        listOf(hours, minutes, seconds).forEach { it.setOnValueChangedListener(update) }
    }

    private fun picker(id: Int, max: Int, value: Int) = findViewById<NumberPicker>(id).apply {
        // The range is set before the value, so the value is checked against the real bounds and
        // not the picker's defaults.
        minValue = 0
        maxValue = max
        this.value = value
    }
}
