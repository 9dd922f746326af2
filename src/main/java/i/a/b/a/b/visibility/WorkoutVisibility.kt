/*
 * Maps stored visibility numbers to workout visibility levels, each with the string resource id
 * for its label.
 */
package i.a.b.a.b.visibility

import app.android.resources.strings.StringIds

/**
 * Enum class that represents the visibilities a workout can have.
 */
public enum class WorkoutVisibility (val technicalValue: Int, val nameResId: Int) {

    MYSELF(0, StringIds.myself),
    STAFF(3, StringIds.staff_members),
    EVERYONE_IN_CLUB(6, StringIds.everyone_in_my_club),
    EVERYONE(9, StringIds.everyone_of_virtuagym);

    companion object {

        /**
         * Leaves out EVERYONE, so lists built from it offer only the first three levels.
         */
        @JvmField
        val WORKOUT = listOf(MYSELF, STAFF, EVERYONE_IN_CLUB)

        /**
         * Unknown values, for example 4, fall back to MYSELF instead of throwing.
         */
        fun fromTechnicalValue(technicalValue: Int): WorkoutVisibility {
            return values().firstOrNull { it.technicalValue == technicalValue } ?: MYSELF
        }
    }
}
