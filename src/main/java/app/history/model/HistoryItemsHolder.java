/*
 * Keeps one static, class-wide items field typed over KcalPeriodTotal, created once at class load.
 */
package app.history.model;

import app.feature.tracking.model.RxLoader;
import app.history.model.period.KcalPeriodTotal;

public class HistoryItemsHolder extends RxLoader {
  public static final z2.z.a<KcalPeriodTotal> items = z2.z.a.r();
}
