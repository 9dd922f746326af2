/*
 * Maps each activity sync source to the string resource id of its display name and the drawable
 * resource id of its icon. Both lookups sit in a companion object, so callers need no instance.
 */
package activity.health.resource

import activity.planning.sync.ActivitySyncSource
import app.resources.ids.DrawableRes
import app.resources.ids.StringRes

/**
 * Helper class giving access to the name and icon resources of the activity sync sources
 */
class NeoHealthResources {
    companion object {
        /**
         * Each `when` here is an expression with no else branch, so it must list every
         * ActivitySyncSource entry. A new source will not compile until both this method and
         * getIconResId handle it.
         */
        fun getNameResId(source: ActivitySyncSource): Int {
            return when (source) {
                ActivitySyncSource.GOOGLE_FIT -> StringRes.google_fit_name
                ActivitySyncSource.APPLE_HEALTH_KIT -> StringRes.apple_health_name
                ActivitySyncSource.NEO_HEALTH_ONE -> StringRes.neo_health_one_name
                ActivitySyncSource.NEO_HEALTH_GO -> StringRes.neo_health_go_name
                ActivitySyncSource.NEO_HEALTH_ONYX -> StringRes.neo_health_onyx_name
                ActivitySyncSource.NEO_HEALTH_PULSE -> StringRes.neo_health_pulse_name
            }
        }

        fun getIconResId(source: ActivitySyncSource): Int {
            return when (source) {
                ActivitySyncSource.GOOGLE_FIT -> DrawableRes.ic_google_fit
                ActivitySyncSource.APPLE_HEALTH_KIT -> DrawableRes.apple_health_icon_noborder
                ActivitySyncSource.NEO_HEALTH_ONE -> DrawableRes.neo_health_one_thumb
                ActivitySyncSource.NEO_HEALTH_GO -> DrawableRes.neo_health_go_thumb
                ActivitySyncSource.NEO_HEALTH_ONYX -> DrawableRes.neo_health_onyx_thumb
                ActivitySyncSource.NEO_HEALTH_PULSE -> DrawableRes.neo_health_pulse_thumb
            }
        }
    }
}
