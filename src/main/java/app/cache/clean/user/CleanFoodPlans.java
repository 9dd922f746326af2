/*
 * Deletes all stored food plans through DeleteAllFoodPlans and reports through a ResetAction of
 * type FOOD_PLAN labelled "clean clubs".
 */
package app.cache.clean.user;

import app.cache.clean.CleanTask;
import app.database.foodplan.FoodPlanRepository;
import app.database.foodplan.operation.DeleteAllFoodPlans;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import z2.j;
import z2.p;

public class CleanFoodPlans extends CleanTask {

  public FoodPlanRepository dataMapper;

  public void call(p<? super Long> singleSubscriber) {
    ResetAction resetAction = new ResetAction(singleSubscriber, "clean clubs", ClubType.FOOD_PLAN);

    // When dataMapper is unset, the method throws and nothing is deleted.
    if (this.dataMapper != null) {
      DeleteAllFoodPlans deleteOperation = new DeleteAllFoodPlans();
      j deleteAll = deleteOperation.get();
      CommonHelpers.registerObserver(deleteAll, resetAction);
      return;
    }
    throw null;

  }
}
