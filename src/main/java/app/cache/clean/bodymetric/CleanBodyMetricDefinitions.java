/*
 * Cleans the body metric definitions table: call deletes every definition and passes the deletion
 * to a ResetAction for ClubType.SYVEVIO_DEFINITION, which is built around the given subscriber.
 */
package app.cache.clean.bodymetric;

import app.cache.clean.CleanTask;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import app.database.bodymetricdefinition.operation.DeleteAllBodyMetricDefinitions;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import z2.j;
import z2.p;

public class CleanBodyMetricDefinitions extends CleanTask {

  /**
   * Must be set before call runs.
   */
  public BodyMetricDefinitionDataMapper dataMapper;

  /**
   * Deletes all body metric definitions and reports through a ResetAction of that type.
   */
  public void call(p<? super Long> singleSubscriber) {
    ResetAction resetAction = new ResetAction(singleSubscriber, "clean syvevio definitions",
        ClubType.SYVEVIO_DEFINITION);
    if (this.dataMapper != null) {
      DeleteAllBodyMetricDefinitions deleteOperation = new DeleteAllBodyMetricDefinitions();
      j deleteAll = deleteOperation.get();
      // The deletion's result goes to resetAction through CommonHelpers.registerObserver, so the
      // subscriber hears from the ResetAction, not from this class.
      CommonHelpers.registerObserver(deleteAll, resetAction);
      return;
    }
    // Reached only when dataMapper was never set.
    throw null;
  }
}
