package velrato.android.activity_core.domain.model.activityeditabledata

import java.io.Serializable

/**
 * How an editing flow may change an activity: read only, or from an external source.
 */
data class ActivityFlowConfig(val readOnly: Boolean = false,
                              val isExternal: Boolean = false) : Serializable
