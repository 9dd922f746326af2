/*
 * Lists the reminder lead times offered before a class, each as seconds plus a string resource,
 * and formats them for display.
 */
package reminder.offset

import android.content.Context
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.sweatequityfit.R

enum class ReminderOffset(val timeInSeconds: Long, @StringRes val nameResId: Int) {
    FIVE_MINUTES(5 * 60, R.string.x_minutes_before_class),
    FIFTEEN_MINUTES(15 * 60, R.string.x_minutes_before_class),
    THIRTY_MINUTES(30 * 60, R.string.x_minutes_before_class),
    ONE_HOUR(60 * 60, R.string.x_hour_before_class),
    ONE_DAY(24 * 60 * 60, R.string.x_day_before_class);

    companion object {
        /**
         * Finds an offset by its seconds: map[900] gives FIFTEEN_MINUTES. The seconds are unique,
         * so no key collides.
         */
        val map: Map<Long, ReminderOffset> = ReminderOffset.values().associateBy(ReminderOffset::timeInSeconds)
    }

    fun toDisplayableString(context: Context): String {
        return when(this) {
            // Scales the seconds to the string's unit: FIFTEEN_MINUTES gives 900 / 60 = 15, and
            // ONE_DAY gives 1.
            FIVE_MINUTES, FIFTEEN_MINUTES, THIRTY_MINUTES -> context.getString(nameResId, timeInSeconds / 60)
            ONE_HOUR -> context.getString(nameResId, timeInSeconds / 3600)
            ONE_DAY -> context.getString(nameResId, timeInSeconds / 86400)
        }
    }
}
