/*
 * Lists the sources an activity can be synced from, each tied to a lowercase technical name used
 * by toString and by the lookup.
 */
package activity.planning.sync

import java.util.Locale

enum class ActivitySyncSource
    constructor(val technicalName: String)
{
    GOOGLE_FIT("google_fit"),
    APPLE_HEALTH_KIT("healthkit"),
    NEO_HEALTH_ONE("neo_health_one"),
    NEO_HEALTH_GO("neo_health_go"),
    NEO_HEALTH_ONYX("neo_health_onyx"),
    NEO_HEALTH_PULSE("neo_health_pulse");

    override fun toString() = technicalName

    companion object {
        /**
         * The key is lowercased with the English locale before matching, so case does not matter.
         * A null, empty or unknown key returns null.
         */
        fun fromTechnicalName(technicalKey: String?): ActivitySyncSource? =
            if (technicalKey != null && !technicalKey.isEmpty()) {
                val lowerCaseKey = technicalKey.lowercase(Locale.ENGLISH)
                ActivitySyncSource.values()
                .firstOrNull { it.technicalName == lowerCaseKey }
            } else {
                null
            }
    }
}
