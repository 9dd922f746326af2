/*
 * Models one day chip: dayIndex selects the day's exercises, number is the label shown, and
 * highlighted marks the chosen chip.
 */
package app.workouteditor.imagelist

import app.common.list.ListItem

class WorkoutEditorDayItem(
    val dayIndex: Int,
    var number: Int,
    var highlighted: Boolean = false
    ): ListItem {

    /**
     * Depends only on number, e.g. 3 gives Long.MIN_VALUE + 3, so numbers must be unique among day
     * items.
     */
    override val itemId: Long
        get() = 0L + Long.MIN_VALUE + number

    /**
     * Type 0 is the key under which the editor registers DayAdapterDelegate.
     */
    override val viewType: Int
        get() = 0
}
