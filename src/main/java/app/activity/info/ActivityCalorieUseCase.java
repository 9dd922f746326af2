/*
 * Computes an activity's calories with the injected CalorieCalculator, then writes them and a done
 * flag onto the wrapped Activity. It persists the activity through ActivityStore.updateActivity.
 * Both fields must be set first, and the ActivityInfo must wrap a non-null activity.
 */
package app.activity.info;

import activity.db.ActivityStore;
import activity.planning.sync.Activity;



import kotlin.jvm.internal.Intrinsics;
import z2.j;

public final class ActivityCalorieUseCase {
  public ActivityStore activityDataMapper;
  public CalorieCalculator activityCalorieCalculator;

  public final j<Integer> calculateCalories(ActivityInfo activityInfo) {
    if (activityInfo != null) {
      CalorieCalculator activityCalorieCalculator = this.activityCalorieCalculator;
      if (activityCalorieCalculator != null) {
        // setState stores the result as kcal and marks the activity modified. done is set
        // afterwards, so a single update persists both.
        activityInfo.setState(activityCalorieCalculator.calculateCalories(activityInfo));
        Activity activity = activityInfo.activity;
        if (activity != null) {
          activity.done = true;
          activity.markModified();
          return mapActivityData(activityInfo);
        }
        Intrinsics.throwNpe();
        throw null;
      }
      Intrinsics.throwUninitializedPropertyAccessException("activityCalorieCalculator");
      throw null;
    }
    Intrinsics.checkNotNullParameter(null, "activityInfo");
    throw null;
  }

  /**
   * Returns the store's j unchanged, so the write runs on whatever terms updateActivity defines.
   */
  public final j<Integer> mapActivityData(ActivityInfo activityInfo) {
    ActivityStore activityDataMapper = this.activityDataMapper;
    if (activityDataMapper != null) {
      Activity activity = activityInfo.activity;
      if (activity != null) {
        return activityDataMapper.updateActivity(activity);
      }
      Intrinsics.throwNpe();
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
    throw null;
  }
}
