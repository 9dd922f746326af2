package app.common.base.domain.data.entity.plan

import java.io.Serializable

/**
 * A workout goal the workouts list can filter on, by the key plan definitions store.
 */
data class WorkoutPlanItem(@JvmField val key: String) : Serializable
