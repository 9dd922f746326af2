/*
 * Wraps one Activity together with its ActivityDefinition. It exposes the activity's sets,
 * distance, duration, kcal, speed and sync origin through accessors and answers classification
 * questions from the definition. Only the definition is required at construction, yet almost every
 * accessor dereferences the activity and throws a NullPointerException when it is null. Of the
 * setters, only addInstruction and setState call markModified on the activity. Equality rests on
 * the activity's local id alone.
 */
package app.activity.info;

import activity.planning.sync.Activity;
import activity.planning.sync.ActivitySyncSource;

import app.activity.instruction.DurationUnit;
import app.activity.instruction.Instruction;
import app.activitydefinition.ActivityDefinition;
import app.format.Duration;
import app.measure.Distance;
import app.measure.Speed;
import app.measure.Timestamp;
import app.plan.sync.Logger;

import java.io.Serializable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class ActivityInfo implements Serializable {
  public final Activity activity;
  public final ActivityDefinition activityDefinition;
  public int durationMillis;

  public ActivityInfo(Activity activity, ActivityDefinition activityDefinition) {
    if (activityDefinition == null) {
      Intrinsics.checkNotNullParameter(null, "activityDefinition");
      throw null;
    }
    this.activity = activity;
    this.activityDefinition = activityDefinition;
    this.durationMillis = 4000;
  }

  public final void addInstruction(Instruction instruction) {
    Activity activity = this.activity;
    if (activity != null) {
      // Appends to the activity's own sets list, so getInstructionCount and getLastInstruction see
      // the new set immediately.
      activity.sets.add(instruction);
      activity.markModified();
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final void addMetrics(Distance distance) {
    Activity activity = this.activity;
    if (activity != null) {
      activity.distance = distance;
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public final void setTimeline(Duration duration) {
    Activity activity = this.activity;
    if (activity != null) {
      // A null duration is rejected before anything is written.
      if (duration != null) {
        activity.duration = duration;
      } else {
        Intrinsics.throwNpe();
        throw null;
      }
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public final void setState(int i) {
    Activity activity = this.activity;
    if (activity != null) {
      activity.kcal = i;
      activity.markModified();
      return;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final void setSensor(Speed speed) {
    Activity activity = this.activity;
    if (activity != null) {
      activity.speed = speed;
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public boolean equals(Object obj) {
    try {
      // A non-ActivityInfo argument throws ClassCastException, and a null argument or a null
      // activity on either side throws NullPointerException; the catch turns each of these into
      // false. Two infos whose local ids are both null compare equal.
      ActivityInfo activityInfo = (ActivityInfo) obj;
      if (activityInfo != null) {
        return Intrinsics.areEqual(activityInfo.getActivityId(), this.getActivityId());
      }
      Intrinsics.throwNpe();
      throw null;
    } catch (Exception unused) {
      return false;
    }
  }

  public final Long getActivityId() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.localId;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final int getInstructionCount() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.sets.size();
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final Distance getMetrics() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.distance;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final Duration getTimeline() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.duration;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final int getState() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.kcal;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final Instruction getLastInstruction() {
    if (!getInstructions().isEmpty()) {
      // Indexes with getInstructionCount, which reads the same list, so this is the final set.
      return (Instruction) getInstructions().get(getInstructionCount() - 1);
    }
    return null;
  }

  /**
   * Example: with three sets, num 1 returns the count of set 1, while num 5 or -1 falls through to
   * the definition's rest after that set, or to 30 when the definition has none. A null num
   * throws.
   */
  public final int getRestSeconds(Integer num) {
    Activity activity = this.activity;
    if (activity != null) {
      if (num != null) {
        if (num >= 0 && num < activity.sets.size()) {
          return this.activity.sets.get(num).count;
        }
        return this.activityDefinition.hasRestAfterSetAt(num) ? this.activityDefinition.getRestAfterSet(num) : 30;
      }
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final Instruction getInstruction(int i) {
    Instruction instruction = null;
    try {
      Activity activity = this.activity;
      if (activity != null) {
        // An index outside the list is logged and answered with null instead of throwing.
        return activity.sets.get(i);
      }
      Intrinsics.throwNpe();
      throw null;
    } catch (IndexOutOfBoundsException e) {
      Logger.logException(e);
      return instruction;
    }
  }

  public final DurationUnit getLastSet() {
    Instruction lastInstruction = getLastInstruction();
    return lastInstruction != null ? lastInstruction.type : null;
  }

  public final List<Instruction> getInstructions() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.sets;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final Speed getTrackingMode() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.speed;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final String getName() {
    return this.activityDefinition.getName();
  }

  public final boolean hasSensorType() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.externalOrigin != null;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final boolean hasHeartRateMonitor() {
    if (!hasSensorType()) {
      return false;
    }
    Activity activity = this.activity;
    if (activity != null) {
      ActivitySyncSource activitySyncSource = activity.externalOrigin;
      // Only the two sync sources compared here count, and only when the external activity id is
      // exactly "heart_rate".
      boolean z = ActivitySyncSource.NEO_HEALTH_PULSE == activitySyncSource;
      boolean z2 = ActivitySyncSource.NEO_HEALTH_GO == activitySyncSource;
      if (z || z2) {
        Activity activity2 = this.activity;
        if (activity2 != null) {
          return Intrinsics.areEqual("heart_rate", activity2.externalActivityId);
        }
        Intrinsics.throwNpe();
        throw null;
      }
      return false;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final boolean isEndless() {
    // True when the definition has either a duration or a distance.
    return (isTimeBased()) || (isDistanceBased());
  }

  public final boolean isTimeBased() {
    return (Boolean) this.activityDefinition.hasDuration.getValue();
  }

  public final boolean isDistanceBased() {
    return this.activityDefinition.getHasDistance();
  }

  /**
   * True only for a cardio definition that has neither a duration nor a distance.
   */
  public final boolean isHeartRateOnly() {
    if (isTrackable()) {
      return (!isEndless());
    }
    return false;
  }

  public final Timestamp getHeartRateLimit() {
    Activity activity = this.activity;
    if (activity != null) {
      return activity.plannedFor;
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public final boolean isRepsOnly() {
    if ((isWeighted())) {
      Activity activity = this.activity;
      if (activity != null) {
        boolean z = true;
        // Needs all three conditions: a weighted definition, a set type of REPS and a definition
        // with a duration.
        if (!(activity.setType == DurationUnit.REPS && isTimeBased())) {
          z = false;
        }
        if (z) {
          return true;
        }
      }
    }

    return false;
  }

  public final boolean isTrackable() {
    return this.activityDefinition.isCardio();
  }

  public final boolean isWeighted() {
    return (Boolean) this.activityDefinition.strengthType.getValue();
  }
}
