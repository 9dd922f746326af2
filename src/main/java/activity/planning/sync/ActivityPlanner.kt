/*
 * Builds ActivityInfo objects for planned activities by merging an activity definition with a
 * stored activity for it, falling back to definition values and then fixed defaults. The two load
 * methods fetch the definition, the stored activity and the next order for the day as Singles, and
 * zip them through ActivityCombiner. That combiner also decides whether the activity counts as
 * completed and computes its calories. TimedActivityCombiner and copyActivity instead build
 * activities bound to a plan, with every set weight reset to zero. All builders share the private
 * resolve helpers.
 */
package activity.planning.sync

import app.activitydefinition.ActivityDefinition
import app.activity.info.CalorieCalculator as ActivityCalorieCalculator
import app.activity.info.ActivityInfo
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import activity.db.ActivityQueries as ActivityRepository
import app.db.activitydef.ActivityDefinitionRepository
import app.format.Duration
import app.measure.Distance
import app.measure.DistanceUnit
import app.measure.Speed
import app.measure.SpeedUnit
import app.measure.Timestamp
import app.measure.Weight
import app.measure.WeightUnit
import rx.Single
import rx.functions.Func1
import rx.functions.Func3
import rx.functions.FuncN
import app.common.base.domain.data.entity.weight.MeasuredWeight
import user.profile.UserProfile as UserDetails
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every injected field is lateinit, so calling any method before injection throws
 * UninitializedPropertyAccessException.
 */
class ActivityPlanner
{
    @Inject lateinit var definitionRepository: ActivityDefinitionRepository
    @Inject lateinit var activityRepository   : ActivityRepository
    // This unit is used only to build the zero speed returned by resolveVelocity when there is no
    // cardio value to carry over.
    @Inject lateinit var velocityUnit         : SpeedUnit
    // This unit is used only for the zero distance fallback in resolveDistance.
    @Inject lateinit var distanceUnit         : DistanceUnit
    // This unit is used for the zero weights of sets generated from the definition; stored sets
    // keep their own units.
    @Inject lateinit var weightUnit           : WeightUnit
    // This supplies the coaching flag read by ActivityCombiner and the active user id used by
    // TimedActivityCombiner.
    @Inject lateinit var userDetails          : UserDetails
    @Inject lateinit var activityCalorieCalculator: ActivityCalorieCalculator
    @Inject lateinit var activityMapper: ActivityMapper
    @Inject lateinit var activityDurationCalculator: DurationCalculator

    //region Definitions
    inner class ActivityCombiner(
        private val userWeight: MeasuredWeight,
        private val day: Timestamp?
                                  ) : Func3<ActivityDefinition, Activity2?, Int, ActivityInfo> {

        /**
         * Both the definition and the day are force-unwrapped, so each must be non-null when
         * zipped. A null activity means nothing is stored, and every resolve helper then falls
         * back to the definition.
         */
        override fun call(activityDefinition: ActivityDefinition?,
                                   activity: Activity2?,
                                   integer: Int): ActivityInfo {
            val definition = activityDefinition!!

            val definitionRemoteId = definition.remoteId
            val planDayIndex = integer
            val restPeriodAfterExercise = resolveRestTime(activity, definition)
            val duration = resolveDuration(activity, definition)
            val velocity = resolveVelocity(activity, definition)
            val distance = resolveDistance(activity, definition)
            val recordedDate = Timestamp.now()
            // Without coaching this compares the start of the day with the current instant, so
            // today already counts as past. For example, with day set to today at 09:00 the result
            // is true here, but false in the coaching branch, which compares against the start of
            // today.
            val dayIsBeforeNow = day!!.startOfDay().isBefore(Timestamp.now())
            // with coaching features only days before today count as past
            val completed = if (userDetails.hasCoachingFeatures)
                day.startOfDay().isBefore(Timestamp.now().startOfDay())
            else
                dayIsBeforeNow
            // The plan day is stored at noon of the requested day rather than at its start.
            val time = day.noon()

            val setType = activity?.setType ?: definition.setType
            // Stored sets come back as the same list, and toMutableList below gives the new
            // activity its own copy.
            val sets    = resolveSets(activity, definition)

            val builtActivity = Activity2(definitionRemoteId = definitionRemoteId,
                                          userId = userWeight.userId.toInt(),
                                          planDayIndex = planDayIndex,
                                          restPeriodAfterExercise = restPeriodAfterExercise,
                                          duration = duration,
                                          speed = velocity,
                                          distance = distance,
                                          completed = completed,
                                          planDay = time,
                                          recordedDate = recordedDate,
                                          sets = sets.toMutableList(),
                                          setType = setType)
            val info = ActivityInfo(builtActivity, definition)

            // Calories need the finished ActivityInfo and the user's weight, so this must run
            // after the info is built; the result is kept in info.state.
            val calories = activityCalorieCalculator.calculateCalories(info, userWeight)

            info.state = calories

            return info
        }
    }

    // Builds a plan entry rather than a dated one: the plan day stays null, startTime goes into
    // planId and order into personalOrdering. No completion flag or calories are set.
    inner class TimedActivityCombiner(
        private val startTime: Long,
        private val order: Int
                                       ) : Func3<ActivityDefinition, Activity2?, Int, ActivityInfo> {

        override fun call(activityParam: ActivityDefinition?, activity: Activity2?, integer: Int): ActivityInfo {
            val definition = activityParam!!

            //region Build Activity
            val activityRemoteId = definition.remoteId

            // Unlike ActivityCombiner, the user id comes from the active user rather than from a
            // weight record.
            val userLocalId    = userDetails.activeUserId

            val restPeriodAfterExercise = resolveRestTime(activity, definition)
            val duration = resolveDuration(activity, definition)
            val velocity = resolveVelocity(activity, definition)
            val distance = resolveDistance(activity, definition)
            val recordedDate = Timestamp.now()


            // Sets keep quantity, type and count, but each weight is reset to zero in its original
            // unit.
            val copiedSets = resolveSets(activity, definition).map { Instruction(it.quantity,
                Weight(0F, it.weight.unit),
                it.type,
                it.count
                                                                                                )
            }

            val setType = activity?.setType ?: definition.setType

            val builtActivity = Activity2(
                definitionRemoteId = activityRemoteId,
                userId = userLocalId,
                planDayIndex = integer,
                restPeriodAfterExercise = restPeriodAfterExercise,
                duration = duration,
                speed = velocity,
                distance = distance,
                planDay = null,
                planId = startTime,
                personalOrdering = order,
                recordedDate = recordedDate,
                sets = copiedSets.toMutableList(),
                setType = setType
                                         )
            //endregion

            return ActivityInfo(builtActivity, definition)
        }
    }
    //endregion

    fun loadActivityForDay(definitionId: Long, day: Timestamp): Single<ActivityInfo> {
        // The active weight record supplies both the user id for the queries and the weight used
        // for calories.
        val userWeight = userDetails.activeWeight

        val userLocalId = userWeight.userId

        val activityDefinition = definitionRepository.getDefinitionById(definitionId)
        val plannedActivity    = activityRepository.getActivityByOrder(userLocalId, definitionId)
        val planDayIndex       = activityRepository.getNextOrderForDay(userLocalId, day)

        // The zip emits one ActivityInfo once all three Singles succeed; an error from any of them
        // fails the result.
        return Single.zip(activityDefinition,
                          plannedActivity,
                          planDayIndex,
                          ActivityCombiner(
                              userWeight,
                              day
                                          )
                         )
    }

    // The next order is fetched first, then each definition in list gets a consecutive plan day
    // index from it. For example, a next order of 4 with three ids gives indices 4, 5 and 6.
    fun loadActivityListForDays(userWeight: MeasuredWeight, list: List<Long?>?, day: Timestamp?): Single<List<ActivityInfo>> {
        val userLocalId = userWeight.userId

        return activityRepository.getNextOrderForDay(userLocalId, day)
            .flatMap(getListForDayCallable(
                list,
                userLocalId,
                userWeight,
                day
                                    ))

    }

    // Casts each zipped result to ActivityInfo in argument order, so the output follows the order
    // of the definition id list.
    inner class ActivityListCollector :
        FuncN<List<ActivityInfo>> {
        override fun call(vararg args: Any?): List<ActivityInfo>
        {
            val infoList   = ArrayList<ActivityInfo>()

            for(info in args) {
                infoList.add(info as ActivityInfo)
            }

            return infoList
        }
    }

    // The returned function runs only when the order Single emits, so the list and each id are
    // force-unwrapped at that point rather than here.
    private fun getListForDayCallable(
        list: List<Long?>?,
        userLocalId: Long,
        userWeight: MeasuredWeight,
        day: Timestamp?
                                     ): Func1<Int, Single<List<ActivityInfo>>> {
        return Func1 { integer ->
            var dayIndex = integer

            val activityList: MutableList<Single<ActivityInfo>> = ArrayList()

            for (definitionId in list!!) {

                activityList.add(Single.zip(
                    definitionRepository.getDefinitionById(definitionId!!),
                    activityRepository.getActivityByOrder(userLocalId, definitionId),
                    Single.just(dayIndex),
                    ActivityCombiner(
                        userWeight,
                        day
                                    )
                                           )
                )

                // Each definition gets the next index, so the activities of one call never share a
                // plan day index.
                dayIndex++
            }

            // An empty id list gives no Singles to zip, so that case returns an empty list
            // directly.
            if(activityList.size > 0) {
                Single.zip(activityList,
                           ActivityListCollector()
                )
            }
            else
            {
                Single.just(ArrayList())
            }
        }
    }

    // The copy is stored as an actual record with a fresh random uuid and definitionId 0. Its sets
    // are rebuilt with zero weights in their original units. The user id, plan day and completion
    // flag are not carried over.
    fun copyActivity(planActivity: Activity2, planInstanceLocalId: Long): Activity2 {
        val recordedDate = Timestamp.now()

        val copiedSets = planActivity.sets.map {
            val weight = Weight(0F, it.weight.unit)

            Instruction(it.quantity,
                    weight,
                    it.type,
                    it.count
            )
        }

        return Activity2(
                definitionId               = 0,
                definitionRemoteId         = planActivity.definitionRemoteId,
                restPeriodAfterExercise    = planActivity.restPeriodAfterExercise,
                duration                   = planActivity.duration,
                speed                      = planActivity.speed,
                distance                   = planActivity.distance,
                planId                     = planInstanceLocalId,
                planDayIndex               = planActivity.planDayIndex,
                personalOrdering           = planActivity.personalOrdering,
                remoteId                   = planActivity.remoteId,
                recordedDate               = recordedDate,
                sets                       = copiedSets.toMutableList(),
                setType                    = planActivity.setType,
                workoutNotes_PRIVATE_USE   = planActivity.workoutNotes_PRIVATE_USE,
                overallNotes_PRIVATE_USE   = planActivity.overallNotes_PRIVATE_USE,
                linkedToNextInOrder        = planActivity.linkedToNextInOrder,
                uuid                       = UUID.randomUUID().toString(),
                isActualRecord             = true
                        )
    }

    // Distance carries over only for a cardio definition with a stored activity; otherwise it is
    // zero in the injected distance unit.
    private fun resolveDistance(activity: Activity2?,
                                definition: ActivityDefinition): Distance {
        return if (definition.isCardio && activity != null)
                   activity.distance
               else
                   Distance(0f, distanceUnit)
    }

    private fun resolveDuration(activity: Activity2?,
                                definition: ActivityDefinition): Duration {
        // For cardio the order is a stored nonzero duration, then the definition's duration, then
        // 1800 seconds. A stored duration of 0 counts as missing, and non-cardio definitions
        // always get zero.
        return if (definition.isCardio)
                   if (activity != null && activity.duration.totalSeconds > 0)
                       activity.duration
                   else
                       if (definition.hasDuration.value)
                           definition.duration
                       else
                           Duration(1800, TimeUnit.SECONDS)
               else
                   Duration(0L, TimeUnit.SECONDS)
    }

    private fun resolveRestTime(activity: Activity2?,
                                definition: ActivityDefinition): Int {
        // The rest time comes from the stored activity first, then from the definition, then from
        // this 30-second default.
        val DEFAULT_REST = 30
        return if (activity != null && activity.hasRestPeriodAfterExercise())
                   activity.restPeriodAfterExercise!!
               else
                   if (definition.hasRestPeriodAfterExercise.value)
                       definition.restPeriodAfterExercise
                   else
                       DEFAULT_REST// 30 Seconds
    }

    private fun resolveSets(activity: Activity2?,
                            definition: ActivityDefinition): List<Instruction> {

        // Only strength definitions get sets. Non-empty stored sets win; otherwise sets are
        // generated according to the definition's set type.
        if (definition.strengthType.value) {
            if (activity != null && !activity.sets.isEmpty()) {
                return activity.sets
            }
            else {
                val durationUnit = definition.setType
                val DEFAULT_REST = 30

                if (durationUnit == DurationUnit.REPS) {
                    // Each entry of repsInSets becomes one set, with the rest from that set's own
                    // value or 30 seconds. For example, reps [10, 8] with a rest of 60 only at
                    // index 0 give (10, 60) and (8, 30).
                    val reps = definition.repsInSets

                    val weight = Weight(0F, weightUnit)

                    val sets: MutableList<Instruction> = ArrayList()

                    if (!reps.isNullOrEmpty()) {
                        for ((i, setReps) in reps.withIndex()) {
                            val rest = if (definition.hasRestAfterSetAt(i))
                                           definition.getRestAfterSet(i)
                                       else
                                           DEFAULT_REST

                            sets.add(
                                Instruction(setReps,
                                            weight,
                                            DurationUnit.REPS,
                                            rest)
                                    )

                        }
                    }
                    else {
                        // With no reps configured, three default sets of 12, 10 and 8 reps are
                        // used.
                        sets.add(Instruction(12, weight,
                                             DurationUnit.REPS,
                                             DEFAULT_REST))
                        sets.add(Instruction(10, weight,
                                             DurationUnit.REPS,
                                             DEFAULT_REST))
                        sets.add(Instruction(8, weight,
                                             DurationUnit.REPS,
                                             DEFAULT_REST))
                    }

                    return sets

                }
                else if (durationUnit == DurationUnit.SECONDS) {
                    // Seconds per set are force-unwrapped, so a null entry in secondsInSets
                    // throws.
                    val secondsInSets = definition.secondsInSets

                    val weight = Weight(0F, weightUnit)

                    val sets: MutableList<Instruction> = ArrayList()

                    if (!secondsInSets.isNullOrEmpty()) {
                        for ((i, setReps) in secondsInSets.withIndex()) {
                            val rest = if (definition.hasRestAfterSetAt(i))
                                           definition.getRestAfterSet(i)
                                       else
                                           DEFAULT_REST

                            sets.add(
                                Instruction(setReps!!,
                                            weight,
                                            DurationUnit.SECONDS,
                                            rest)
                                    )

                        }
                    }
                    else {
                        // With no seconds configured, three sets of 30 seconds each are used.
                        sets.add(Instruction(30, weight,
                                             DurationUnit.SECONDS,
                                             DEFAULT_REST))
                        sets.add(Instruction(30, weight,
                                             DurationUnit.SECONDS,
                                             DEFAULT_REST))
                        sets.add(Instruction(30, weight,
                                             DurationUnit.SECONDS,
                                             DEFAULT_REST))
                    }

                    return sets
                }
                else {
                    // Set types other than REPS and SECONDS produce no generated sets.
                    return emptyList()
                }
            }
        }
        else
        {
            return emptyList()
        }
    }

    // Speed follows the same rule as distance: the stored value for cardio, otherwise zero in the
    // injected speed unit.
    private fun resolveVelocity(activity: Activity2?,
                                definition: ActivityDefinition): Speed {
        return if (definition.isCardio && activity != null)
                   activity.speed
               else
                   Speed(0f, velocityUnit)
    }

    companion object
}
