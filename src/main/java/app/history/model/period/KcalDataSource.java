/*
 * Loads kcal totals from the activity instance table for the active user, from the start of a
 * given day through the end of today, and maps each result row into a KcalPeriodTotal. The query
 * keeps only done, non-deleted rows and groups them by a computed period column. That column is a
 * local date for day grouping or a week-of-year number for week grouping. The grouping is also
 * written onto the shared KcalPeriodCursorMapper, so mapping follows the same choice as the SQL.
 */
package app.history.model.period;

import activity.db.ActinstTable;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;
import user.profile.UserProfile;

import java.util.List;

import z2.j;

public class KcalDataSource {
  public KcalPeriodCursorMapper mapper;
  public UserProfile userDetails;

  public j<List<KcalPeriodTotal>> loadKcalTotals(Timestamp startDate, Grouping groupOption) {
    // The mapper reads groupBy while converting rows, and the field lives on the shared mapper, so
    // it must be set before the result is mapped.
    mapper.groupBy = groupOption;

    // The range is inclusive at both ends: from midnight of the start day to the end of today.
    long startMillis = startDate.startOfDay().getMillis();
    long endMillis = Timestamp.Companion.now().endOfDay().getMillis();
    String dateAlias;
    if (groupOption == Grouping.GROUP_BY_DAY) {
      // Timestamps are milliseconds, so they are divided by 1000 before unixepoch conversion; the
      // date is in local time.
      dateAlias = "DATE(a." + ActinstTable.timestampColumn + "/1000, 'unixepoch', 'localtime') AS period";
    } else {
      // '%W' yields the week of the year as text, Monday-based, 00 to 53, and this branch omits
      // 'localtime', so weeks are computed in UTC.
      dateAlias = "strftime('%W', DATE(a." + ActinstTable.timestampColumn
        + "/1000, 'unixepoch')) AS period";
    }

    QueryBuilder queryBuilder = new QueryBuilder();
    // The bare timestamp column beside SUM gives SQLite's value from one row of each group, which
    // the mapper uses as the period's date.
    queryBuilder.select("SUM(a." + ActinstTable.kcalColumn + ") AS kcal_total_for_day",
      dateAlias, "a." + ActinstTable.timestampColumn);
    queryBuilder.addList("FROM", ActinstTable.tableName + " a ");
    // Each addComparison names a column, and the where call that follows supplies its test and
    // value.
    queryBuilder.addComparison("WHERE", "a." + ActinstTable.doneColumn);
    queryBuilder.whereEquals(1);
    queryBuilder.addComparison("AND", "a." + ActinstTable.timestampColumn);
    queryBuilder.whereGreaterOrEqual(startMillis);
    queryBuilder.addComparison("AND", "a." + ActinstTable.timestampColumn);
    queryBuilder.whereLessOrEqual(endMillis);
    queryBuilder.addComparison("AND", "a." + ActinstTable.deletedColumn);
    queryBuilder.whereEquals(0);
    queryBuilder.addComparison("AND", "a." + ActinstTable.userIdColumn);
    queryBuilder.whereEquals(userDetails.getActiveUserId());
    queryBuilder.addList("GROUP BY", "period");

    return CommonHelpers.buildSingleFromDetails(queryBuilder.build()).d(new CursorListMapper<>(mapper));
  }

  public enum Grouping {
    GROUP_BY_DAY, GROUP_BY_WEEK
  }
}
