package app.history.model.period;

import android.database.Cursor;

import activity.db.ActinstTable;
import app.feature.tracking.model.AbstractMapper;
import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;

/**
 * Turns one grouped row into a KcalPeriodTotal, reading the bare timestamp and the summed kcal
 * column. For week grouping, the entry spans the whole week of that timestamp; otherwise it is a
 * single day with a null end.
 */
public class KcalPeriodCursorMapper extends AbstractMapper implements AbstractMapper.CursorMapper {
  public KcalDataSource.Grouping groupBy;

  @Override
  public Object fromCursor(Cursor cursor) {
    Timestamp startDate = CommonHelpers.readLongColumn(cursor, ActinstTable.timestampColumn,
      Timestamp.Companion);
    // The alias must match the one selected in KcalDataSource, or getColumnIndexOrThrow throws.
    int kcal = cursor.getInt(cursor.getColumnIndexOrThrow("kcal_total_for_day"));

    KcalPeriodTotal item;
    if (groupBy == KcalDataSource.Grouping.GROUP_BY_WEEK) {
      Timestamp endDate = startDate.endOfWeek();
      startDate = startDate.startOfWeek();
      item = new KcalPeriodTotal(startDate, kcal, endDate);
    } else {
      item = new KcalPeriodTotal(startDate, kcal, null);
    }
    return item;
  }
}
