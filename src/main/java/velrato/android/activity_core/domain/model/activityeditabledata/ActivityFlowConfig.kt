package velrato.android.activity_core.domain.model.activityeditabledata

import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.measure.Timestamp
import java.io.Serializable

/**
 * How an editing flow may change an activity: read only, or from an external source.
 */
data class ActivityFlowConfig @JvmOverloads constructor(val readOnly: Boolean = false,
                              val isExternal: Boolean = false,
                              /** Non-zero keeps a read-only flow's tiles tappable. */
                              val lockCount: Int = 0,
                              /** The day the flow saves to; null leaves the caller's day. */
                              val date: Timestamp? = null,
                              /** The users the flow saves for; empty means the active user. */
                              val userWeights: List<MeasuredWeight> = emptyList()) : Serializable
