/*
 * Loads an ActivityInfo by combining three lookups: the Activity by local id, its
 * ActivityDefinition by remote id, and the definition's instructions from DescriptionQuery, merged
 * through j.o with ActivityInfoZipper. loadActivityInfo takes the definition id from the stored
 * activity via ActivityInfoMapper, while loadActivityInfoWithInstructions takes it from the
 * caller. All three repository fields must be injected before either method runs. Each field is
 * checked when used and throws an uninitialized-property exception when it is missing.
 */
package app.activity.info;

import activity.db.ActivityQueries;
import activity.planning.sync.Activity;

import app.activity.query.DescriptionQuery;
import app.activitydefinition.ActivityDefinition;
import app.db.activitydef.ActivityDefinitionRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.schedulers.Schedulers;


import z2.j;
import z2.t.g;
import z2.t.i_2;
import z2.u.e.l;

public final class ActivityInfoLoader {
  public ActivityQueries activityRepository;
  public ActivityDefinitionRepository activityDefinitionRepository;
  public DescriptionQuery activityInstructionRepository;

  public final j<ActivityInfo> loadActivityInfo(long activityId) {
    ActivityQueries activityQueries = this.activityRepository;
    if (activityQueries != null) {
      // b hands the found activity to ActivityInfoMapper, which starts the definition and
      // instruction lookups; l and e are both given Schedulers.io().
      j single = activityQueries.getActivityByLocalId(activityId).b(new ActivityInfoMapper()).l(Schedulers.io()).e(Schedulers.io());

      Intrinsics.checkExpressionValueIsNotNull(single, "activityRepository.findB\u2026bserveOn(Schedulers.io())");
      return single;
    }
    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
    throw null;
  }

  public final j<ActivityInfo> loadActivityInfoWithInstructions(long activityId, long definitionId) {
    ActivityQueries activityQueries = this.activityRepository;
    if (activityQueries == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
      throw null;
    }
    // Unlike ActivityInfoMapper, SingleWrapper rejects a missing activity with a
    // NullPointerException instead of yielding null.
    j<Activity> single = activityQueries.getActivityByLocalId(activityId)
            .b(SingleWrapper.INSTANCE);
    ActivityDefinitionRepository activityDefinitionRepository = this.activityDefinitionRepository;
    if (activityDefinitionRepository != null) {
      // The caller's definitionId drives both the definition and the instruction lookups, even if
      // it differs from the activity's own definitionRemoteId.
      j<ActivityDefinition> single2 = activityDefinitionRepository.findByRemoteId(definitionId);
      DescriptionQuery activityInstructionRepository = this.activityInstructionRepository;
      if (activityInstructionRepository != null) {
        j zipped = j.o(single, single2, activityInstructionRepository.queryDescriptions(definitionId), new ActivityInfoZipper()).l(Schedulers.io()).e(Schedulers.io());

        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(\n            \u2026bserveOn(Schedulers.io())");
        return zipped;
      }
      Intrinsics.throwUninitializedPropertyAccessException("activityInstructionRepository");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
    throw null;
  }

  /**
   * Zips an activity, its activity definition and the definition's instructions into a single
   * {@link ActivityInfo}.
   */
  public final class ActivityInfoZipper implements i_2<Activity, ActivityDefinition, List, ActivityInfo> {
    /**
     * Attaches the instructions to the loaded definition before wrapping it, so the returned
     * ActivityInfo sees them through its definition. A null activity or null instructions are
     * rejected through Intrinsics, and a null definition throws a NullPointerException.
     */
    @Override
    public ActivityInfo a(Activity activity, ActivityDefinition activityDefinition, List instructions) {
      if (activity != null) {
        if (instructions != null) {
          if (activityDefinition != null) {
            activityDefinition.setInstructions(instructions);
            return new ActivityInfo(activity, activityDefinition);
          }
          Intrinsics.throwNpe();
          throw null;
        }
        Intrinsics.checkNotNullParameter(null, "instructions");
        throw null;
      }
      Intrinsics.checkNotNullParameter(null, "activity");
      throw null;
    }
  }

  /**
   * Maps an activity to an {@link ActivityInfo} by loading its activity definition and instructions;
   * a missing activity maps to null.
   */
  public final class ActivityInfoMapper implements g<Activity, j<ActivityInfo>> {
    /**
     * As an inner class it reads the loader's repository fields when called, not when created, so
     * they must be set before the chain runs. A null activity short-circuits to a wrapped null
     * without touching the repositories. Otherwise the activity is rewrapped and combined with its
     * definition and instructions, both looked up by its definitionRemoteId.
     */
    @Override public j<ActivityInfo> call(Activity activity2) {
      if (activity2 == null) {
        l<ActivityInfo> just = new l<>(null);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(null)");
        return just;
      }
      long definitionId = activity2.definitionRemoteId;
      j<Activity> just2 = new l<>(activity2);
      ActivityDefinitionRepository activityDefinitionRepository = ActivityInfoLoader.this.activityDefinitionRepository;
      if (activityDefinitionRepository != null) {
        j<ActivityDefinition> single = activityDefinitionRepository.findByRemoteId(definitionId);
        DescriptionQuery activityInstructionRepository = ActivityInfoLoader.this.activityInstructionRepository;
        if (activityInstructionRepository != null) {
          return j.o(just2, single, activityInstructionRepository.queryDescriptions(definitionId), new ActivityInfoZipper());
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityInstructionRepository");
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
      throw null;
    }
  }
}
