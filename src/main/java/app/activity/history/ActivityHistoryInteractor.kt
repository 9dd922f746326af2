package app.activity.history

import activity.db.ActinstTable
import activity.db.ActivityQueries
import activity.planning.sync.Activity2
import app.activity.instruction.Instruction
import app.common.extensions.toDeferred
import app.util.helpers.CommonHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.profile.UserProfile

class ActivityHistoryInteractor {
    lateinit var activityRepository: ActivityQueries

    lateinit var userDetails: UserProfile

    suspend fun getActivities(activityDefinitionId: Long, currentActivityId: Long): List<Activity2> {
        return withContext(Dispatchers.IO) {
            // The three most recent finished, non-deleted instances of this activity for the active user, excluding the current one
            val builder = CommonHelpers.newRequestBuilder()
            builder.addList("FROM", arrayOf(ActinstTable.tableName))
            builder.configureRequestLong("WHERE", ActinstTable.actDefIdColumn, activityDefinitionId)
            // Pairs with the next call to exclude the current instance by id.
            builder.addComparison("AND", ActinstTable.idColumn)
            builder.addComparison("!=", currentActivityId.toString())
            builder.configureRequestInt("AND", ActinstTable.doneColumn, 1)
            builder.configureRequestInt("AND", ActinstTable.deletedColumn, 0)
            builder.configureRequestInt("AND", ActinstTable.userIdColumn, userDetails.activeUserId)
            // Newest first by timestamp; ord breaks ties between instances with equal timestamps.
            builder.addList("ORDER BY", arrayOf(CommonHelpers.buildTwoStrings(StringBuilder(), ActinstTable.timestampColumn, " DESC"), CommonHelpers.buildTwoStrings(StringBuilder(), ActinstTable.ordColumn, " DESC")))
            // Only the three most recent matching instances are returned.
            builder.limit(3)
            toDeferred(activityRepository.selectActivities(builder.build())).await()
        }
    }

    /**
     * Returns the highest quantity only when the flag is off, otherwise 0; an empty list also
     * gives 0.
     */
    fun getMaxWeightIfNotFlagged(sets: List<Instruction>, hasFlag: Boolean): Float {
        return if (hasFlag) 0f else (sets.maxByOrNull { it.quantity }?.quantity ?: 0).toFloat()
    }

    /**
     * Mirror of the method above: highest quantity only when the flag is on, and 0 otherwise or
     * for an empty list.
     */
    fun getMaxWeightIfFlagged(sets: List<Instruction>, hasFlag: Boolean): Float {
        return if (!hasFlag) 0f else (sets.maxByOrNull { it.quantity }?.quantity ?: 0).toFloat()
    }

    /**
     * Largest weight value across the sets, or 0 for an empty list.
     */
    fun getMaxSetVolume(sets: List<Instruction>): Float {
        return sets.maxByOrNull { it.weight.value }?.weight?.value ?: 0f
    }
}
