/*
 * Builds seven day labels once and keeps the chosen weekday numbers in selectedDays. Each label
 * carries its day number as its tag. A tap toggles that number, and refresh then recolours every
 * label from the set, so the colours always follow the set.
 */
package velrato.android.features.habits.presentation.widget.days

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import platform.app.common.BaseApplication
import java.util.Calendar

/**
 * The seven days of the week from the first day of the week on; a tap selects or deselects a day.
 * Days are the java.util.Calendar day numbers (Sunday is 1).
 */
class PreferredDaysView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Public and mutable, but changing it directly does not recolour the labels. Only
     * setSelectedDays or a tap calls refresh.
     */
    val selectedDays: MutableSet<Int> = mutableSetOf()

    init {
        orientation = HORIZONTAL
        val firstDay = Calendar.getInstance().firstDayOfWeek
        for (column in 0 until 7) {
            // Rotates the week so it starts at firstDay. With Monday (2) first, column 0 gives 2
            // and column 6 gives (6+1)%7+1 = 1, which is Sunday.
            val day = (column + firstDay - 1) % 7 + 1
            addView(TextView(context).apply {
                tag = day
                gravity = Gravity.CENTER
                text = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_SHORT)
                setPadding(8, 16, 8, 16)
                setOnClickListener { toggle(day) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun setSelectedDays(days: Set<Int>) {
        selectedDays.clear()
        selectedDays.addAll(days)
        refresh()
    }

    private fun toggle(day: Int) {
        // remove returns false when the day was absent, so this one line both deselects and,
        // failing that, selects.
        if (!selectedDays.remove(day)) selectedDays.add(day)
        refresh()
    }

    private fun refresh() {
        val primary = BaseApplication.getPrimaryColor(context)
        for (index in 0 until childCount) {
            val view = getChildAt(index) as TextView
            val selected = selectedDays.contains(view.tag as Int)
            view.isSelected = selected
            // A colour of 0 is fully transparent, so an unselected label shows the row behind it.
            view.setBackgroundColor(if (selected) primary else 0)
            view.setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0xFF212121.toInt())
        }
    }
}
