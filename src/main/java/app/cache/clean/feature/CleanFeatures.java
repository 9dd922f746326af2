/*
 * Deletes all feature rows through FeatureDataMapper and converts the Integer result to Long with
 * IntToLongFunc through d. It hands that result to the subscriber through i, then passes the
 * "feature." prefix to AppConfig.clearPrefix.
 */
package app.cache.clean.feature;

import app.AppConfig;
import app.cache.clean.CleanTask;
import app.club.db.feature.FeatureCountQuery;
import app.database.feature.operation.FeatureDataMapper;
import kotlin.jvm.internal.Intrinsics;
import platform.app.common.BaseApplication;


import z2.j;
import z2.p;

public class CleanFeatures extends CleanTask {

  public FeatureCountQuery featureMapper;

  public void call(p<? super Long> singleSubscriber) {
    if (this.featureMapper != null) {
      FeatureDataMapper dataMapper = new FeatureDataMapper();
      j<Integer> deleteAll = dataMapper.get();
      Intrinsics.checkExpressionValueIsNotNull(deleteAll, "DeleteAllClubFeatures().get()");
      j deletedCount = deleteAll
          .d(new IntToLongFunc(this));
      deletedCount.i(singleSubscriber);
      AppConfig.clearPrefix(BaseApplication.AppContext.preferences, "feature.");
      return;
    }
    // With featureMapper unset, the method throws before any delete.
    throw null;
  }
}
