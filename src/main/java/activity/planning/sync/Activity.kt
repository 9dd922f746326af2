/*
 * Holds one workout activity as a mutable, Serializable record with local and remote identifiers,
 * plan placement, measurements, sets and notes. Each update method writes one field and then calls
 * markModified, which stamps the current time and sets dirty, so every edit made through these
 * methods changes both of those fields as well. equals and hashCode cover every constructor field,
 * including modified and dirty, and toString prints them all. A second constructor fills the
 * fields a newly built activity has no value for yet.
 */
package activity.planning.sync

import android.text.TextUtils
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.format.Duration
import app.measure.Distance
import app.measure.Speed
import app.measure.Timestamp
import java.io.Serializable

/**
 * The primary constructor takes every field in the order that equals, hashCode and toString walk
 * them. The secondary constructor passes planId into planInstanceLocalId and sets kcal to 0. It
 * leaves localId, steps, planInstanceRemoteId, both plan definition ids and both external fields
 * null.
 */
class Activity(
        @JvmField var localId: Long?,
        @JvmField val remoteId: Long?,
        @JvmField val definitionRemoteId: Long,
        @JvmField val userId: Int?,
        @JvmField var restPeriodAfterExercise: Int?,
        @JvmField var steps: Int?,
        @JvmField var duration: Duration,
        @JvmField var done: Boolean,
        @JvmField var kcal: Int,
        @JvmField var speed: Speed,
        @JvmField var distance: Distance,
        @JvmField var planInstanceLocalId: Long?,
        @JvmField var planInstanceRemoteId: Long?,
        @JvmField var planDefinitionLocalId: Long?,
        @JvmField val planDefinitionRemoteId: Long?,
        @JvmField var planDayIndex: Int?,
        @JvmField var order: Int,
        @JvmField var plannedFor: Timestamp?,
        @JvmField var modified: Timestamp,
        @JvmField var sets: List<Instruction>,
        @JvmField var setType: DurationUnit,
        @JvmField var workoutNote: String?,
        @JvmField var personalNote: String?,
        @JvmField var externalActivityId: String?,
        @JvmField var externalOrigin: ActivitySyncSource?,
        @JvmField var linkedToNextInOrder: Boolean,
        @JvmField val clientId: String?,
        @JvmField var dirty: Boolean,
        @JvmField val deleted: Boolean) : Serializable {

    /** The form ActivityPlanner builds a new activity in: not stored yet, so dirty. */
    constructor(definitionId: Long = 0,
                definitionRemoteId: Long,
                userId: Int? = null,
                planDayIndex: Int? = null,
                restPeriodAfterExercise: Int?,
                duration: Duration,
                speed: Speed,
                distance: Distance,
                completed: Boolean = false,
                planDay: Timestamp? = null,
                planId: Long? = null,
                personalOrdering: Int = 0,
                remoteId: Long? = null,
                recordedDate: Timestamp,
                sets: MutableList<Instruction>,
                setType: DurationUnit,
                workoutNotes_PRIVATE_USE: String? = null,
                overallNotes_PRIVATE_USE: String? = null,
                linkedToNextInOrder: Boolean = false,
                uuid: String? = null,
                isActualRecord: Boolean = false) : this(null, remoteId, definitionRemoteId, userId,
            restPeriodAfterExercise, null, duration, completed, 0, speed, distance, planId, null, null,
            null, planDayIndex, personalOrdering, planDay, recordedDate, sets, setType,
            workoutNotes_PRIVATE_USE, overallNotes_PRIVATE_USE, null, null, linkedToNextInOrder, uuid,
            true, false)

    /**
     * These read-only aliases expose order, workoutNote and personalNote under the secondary
     * constructor's parameter names. They read the field on each access, so they follow later
     * changes.
     */
    val personalOrdering: Int get() = order
    val workoutNotes_PRIVATE_USE: String? get() = workoutNote
    val overallNotes_PRIVATE_USE: String? get() = personalNote

    // Computed once from the sets passed to the constructor
    @JvmField val hasTimedSets: Boolean = sets.any { it.weight.value > 0 }

    fun updateDistance(value: Distance) {
        this.distance = value
        markModified()
    }

    fun updateDuration(value: Duration) {
        this.duration = value
        markModified()
    }

    fun updateSetType(value: DurationUnit) {
        this.setType = value
        // The new unit is pushed into every Instruction already in the list, and those objects are
        // mutated in place. Sets supplied later through updateSets do not receive it.
        sets.forEach { it.setType(this.setType) }
        markModified()
    }

    /**
     * The list reference is stored as given. hasTimedSets was computed at construction, is not
     * recomputed here, and still reflects the original sets.
     */
    fun updateSets(value: List<Instruction>) {
        this.sets = value
        markModified()
    }

    fun updateSpeed(velocity: Speed) {
        this.speed = velocity
        markModified()
    }

    /**
     * steps stays null until this is called, because the secondary constructor passes null for it.
     */
    fun updateSteps(steps: Int) {
        this.steps = steps
        markModified()
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so both give false, while a note of
     * only spaces counts as present.
     */
    fun hasPersonalNote(): Boolean = !TextUtils.isEmpty(personalNote)

    /**
     * A null value and any value of zero or below both count as no rest. For example, -5 or null
     * gives false and 45 gives true.
     */
    fun hasRestPeriodAfterExercise(): Boolean = (restPeriodAfterExercise ?: 0) > 0

    fun hasWorkoutNote(): Boolean = !TextUtils.isEmpty(workoutNote)

    /**
     * Every update method ends here. Because modified and dirty both take part in equals and
     * hashCode, calling this changes the object's equality and its hash.
     */
    fun markModified() {
        modified = Timestamp.now()
        dirty = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Activity) return false

        // All constructor fields are compared, including modified and dirty, so two copies of one
        // activity stop being equal once one of them is marked modified. hasTimedSets and the
        // alias properties are not compared.
        return localId == other.localId &&
                remoteId == other.remoteId &&
                definitionRemoteId == other.definitionRemoteId &&
                userId == other.userId &&
                restPeriodAfterExercise == other.restPeriodAfterExercise &&
                steps == other.steps &&
                duration == other.duration &&
                done == other.done &&
                kcal == other.kcal &&
                distance == other.distance &&
                speed == other.speed &&
                planInstanceLocalId == other.planInstanceLocalId &&
                planInstanceRemoteId == other.planInstanceRemoteId &&
                planDefinitionLocalId == other.planDefinitionLocalId &&
                planDefinitionRemoteId == other.planDefinitionRemoteId &&
                planDayIndex == other.planDayIndex &&
                order == other.order &&
                plannedFor == other.plannedFor &&
                modified == other.modified &&
                sets == other.sets &&
                setType == other.setType &&
                workoutNote == other.workoutNote &&
                personalNote == other.personalNote &&
                externalActivityId == other.externalActivityId &&
                externalOrigin == other.externalOrigin &&
                linkedToNextInOrder == other.linkedToNextInOrder &&
                clientId == other.clientId &&
                dirty == other.dirty &&
                deleted == other.deleted
    }

    /**
     * Fields are folded in the same order as equals, with the 31 multiplier. Nullable fields use
     * Kotlin's null-safe hashCode, which gives 0 for null, and Booleans add 1 or 0. Because
     * mutable fields are included, an Activity changed after it was put in a HashSet or used as a
     * HashMap key is not found under its new hash.
     */
    override fun hashCode(): Int {
        var h = localId.hashCode()
        h = 31 * h + remoteId.hashCode()
        h = 31 * h + definitionRemoteId.hashCode()
        h = 31 * h + userId.hashCode()
        h = 31 * h + restPeriodAfterExercise.hashCode()
        h = 31 * h + steps.hashCode()
        h = 31 * h + duration.hashCode()
        h = 31 * h + (if (done) 1 else 0)
        h = 31 * h + kcal.hashCode()
        h = 31 * h + speed.hashCode()
        h = 31 * h + distance.hashCode()
        h = 31 * h + planInstanceLocalId.hashCode()
        h = 31 * h + planInstanceRemoteId.hashCode()
        h = 31 * h + planDefinitionLocalId.hashCode()
        h = 31 * h + planDefinitionRemoteId.hashCode()
        h = 31 * h + planDayIndex.hashCode()
        h = 31 * h + order.hashCode()
        h = 31 * h + plannedFor.hashCode()
        h = 31 * h + modified.hashCode()
        h = 31 * h + sets.hashCode()
        h = 31 * h + setType.hashCode()
        h = 31 * h + workoutNote.hashCode()
        h = 31 * h + personalNote.hashCode()
        h = 31 * h + externalActivityId.hashCode()
        h = 31 * h + externalOrigin.hashCode()
        h = 31 * h + (if (linkedToNextInOrder) 1 else 0)
        h = 31 * h + clientId.hashCode()
        h = 31 * h + (if (dirty) 1 else 0)
        h = 31 * h + (if (deleted) 1 else 0)
        return h
    }

    /**
     * The four plan id fields appear under the labels printed here rather than under their field
     * names, so log output has to be searched by these labels.
     */
    override fun toString(): String {
        return StringBuilder()
                .append("Activity(")
                .append("localId=").append(localId)
                .append(", remoteId=").append(remoteId)
                .append(", definitionRemoteId=").append(definitionRemoteId)
                .append(", userId=").append(userId)
                .append(", restPeriodAfterExercise=").append(restPeriodAfterExercise)
                .append(", steps=").append(steps)
                .append(", duration=").append(duration)
                .append(", done=").append(done)
                .append(", kcal=").append(kcal)
                .append(", speed=").append(speed)
                .append(", distance=").append(distance)
                .append(", bribeRioLocalId=").append(planInstanceLocalId)
                .append(", bribeRioRemoteId=").append(planInstanceRemoteId)
                .append(", elraLorLocalId=").append(planDefinitionLocalId)
                .append(", elraLorRemoteId=").append(planDefinitionRemoteId)
                .append(", planDayIndex=").append(planDayIndex)
                .append(", order=").append(order)
                .append(", plannedFor=").append(plannedFor)
                .append(", modified=").append(modified)
                .append(", sets=").append(sets)
                .append(", setType=").append(setType)
                .append(", workoutNote=").append(workoutNote)
                .append(", personalNote=").append(personalNote)
                .append(", externalActivityId=").append(externalActivityId)
                .append(", externalOrigin=").append(externalOrigin)
                .append(", linkedToNextInOrder=").append(linkedToNextInOrder)
                .append(", clientId=").append(clientId)
                .append(", dirty=").append(dirty)
                .append(", deleted=").append(deleted)
                .append(")")
                .toString()
    }

    companion object
}

/** The name most callers use for this class. */
typealias Activity2 = Activity
