/*
 * Cleanup task for body metrics. The delete runs only when dataMapper has been injected; otherwise
 * call throws before any work.
 */
package app.cache.clean.user;

import app.cache.clean.CleanTask;
import app.database.bodymetrics.BodyMetricRepository;
import app.database.bodymetrics.operation.DeleteAllBodyMetrics;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;

import z2.j;
import z2.p;

public class CleanBodymetrics extends CleanTask {

  public BodyMetricRepository dataMapper;

  /**
   * Deletes all user body metrics, reporting through a ResetAction of type SYVEVIO.
   */
  public void call(p<? super Long> singleSubscriber) {
    // The ResetAction is built before the dataMapper check, so it is created even when the method
    // then throws.
    ResetAction resetAction = new ResetAction(
        singleSubscriber, "clean user bodymetrics", ClubType.SYVEVIO);
    if (this.dataMapper != null) {
      DeleteAllBodyMetrics deleteOperation = new DeleteAllBodyMetrics();
      j deleteAll = deleteOperation.get();
      CommonHelpers.registerObserver(deleteAll, resetAction);
      return;
    }
    throw null;
  }
}
