/*
 * Holds one mutable period: start, optional end (null for single days) and summed kcal; WeekFiller
 * rewrites these fields in place.
 */
package app.history.model.period;

import androidx.annotation.Nullable;

import app.measure.Timestamp;

public class KcalPeriodTotal {
  public Timestamp startDate;
  public Timestamp endDate;
  public int kcal;

  public KcalPeriodTotal(Timestamp startDate, int kcal, @Nullable Timestamp endDate) {
    this.startDate = startDate;
    this.kcal = kcal;
    this.endDate = endDate;
  }
}
