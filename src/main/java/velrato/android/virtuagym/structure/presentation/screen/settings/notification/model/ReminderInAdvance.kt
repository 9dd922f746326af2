/*
 * Each constant keeps its lead time in minutes, the number the notification settings store; labels
 * and ofMinutes work from that number alone.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.model

import android.content.Context
import velrato.android.virtuagym.pro.sweatequityfit.R

/** How long before a joined event its reminder comes. */
enum class ReminderInAdvance(val minutes: Int) {
    FIFTEEN_MINUTES(15),
    THIRTY_MINUTES(30),
    ONE_HOUR(60),
    TWO_HOURS(120),
    ONE_DAY(24 * 60);

    /**
     * Picks the largest unit the minutes reach: 15 shows as 15 minutes, 120 as 2 hours, 1440 as 1
     * day.
     */
    fun toDisplayableString(context: Context): String = when {
        minutes < 60 -> context.getString(R.string.reminder_minutes_before, minutes)
        minutes < 24 * 60 -> context.getString(R.string.reminder_hours_before, minutes / 60)
        else -> context.getString(R.string.reminder_days_before, minutes / (24 * 60))
    }

    companion object {
        /** The reminder for a stored number of minutes; an hour when it is unknown. */
        fun ofMinutes(minutes: Int): ReminderInAdvance = values().find { it.minutes == minutes } ?: ONE_HOUR
    }
}
