package velrato.android.activity_core.domain.model.activityeditabledata

import java.io.Serializable

/**
 * How an editing flow may change an activity: read only, or from an external source.
 */
data class ActivityFlowConfig @JvmOverloads constructor(val readOnly: Boolean = false,
                              val isExternal: Boolean = false,
                              /** Non-zero keeps a read-only flow's tiles tappable. */
                              val lockCount: Int = 0) : Serializable
