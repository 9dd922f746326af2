/*
 * Lists the profile visibility options. Each option pairs the string used to identify it with a
 * string resource for its display name. fromTechnicalValue maps a stored string back to an option.
 * It returns null for unknown strings and maps "everybody" to EVERYONE_OF_MY_CLUB, so it never
 * returns EVERYBODY.
 */
package app.profile.visibility

import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.sweatequityfit.R

enum class ProfileVisibility(val technicalValue: String, @StringRes val nameResId: Int) {
    DISPLAY_NAME_ONLY("display_name_only", R.string.display_name),
    FIRST_NAME_ONLY("first_name_only", R.string.first_name_only),
    FULL_NAME("full_name", R.string.full_name),
    NOBODY("nobody", R.string.nobody),
    PEOPLE_I_FOLLOW("people_i_follow", R.string.people_i_follow),
    FOLLOWERS_OF_FOLLOWERS("followers_of_followers", R.string.followers_of_followers),
    EMPLOYEES_OF_MY_CLUB("employees_of_my_club", R.string.employees_of_my_club),
    EVERYONE_OF_MY_CLUB("everyone_of_my_club", R.string.everyone_of_my_club),
    EVERYBODY("everybody", R.string.everybody),
    VISIBLE("visible", R.string.visible_for_everyone),
    VISIBLE_FOR_CLUB("visible_for_club", R.string.visible_for_club),
    NOT_VISIBLE("not_visible", R.string.not_visible);

    companion object {
        fun fromTechnicalValue(technicalValue: String): ProfileVisibility? {
            // The match is exact and case-sensitive, so "Nobody" returns null while "nobody"
            // returns NOBODY.
            val visibility = ProfileVisibility.values().find { it.technicalValue == technicalValue }

            // Force EVERYBODY to EVERYONE_OF_MY_CLUB.
            if (visibility == EVERYBODY) {
                return ProfileVisibility.EVERYONE_OF_MY_CLUB
            }

            return visibility
        }
    }
}
