/*
 * Adds the owner's user id to a Weight; the Int constructor widens the id to Long, so callers with
 * either id type can build one.
 */
package app.common.base.domain.data.entity.weight

import app.measure.Weight
import app.measure.WeightUnit

/**
 * A weight measured for a user.
 */
class MeasuredWeight(val userId: Long, value: Float, unit: WeightUnit) : Weight(value, unit) {
    constructor(userId: Int, value: Float, unit: WeightUnit) : this(userId.toLong(), value, unit)
}
