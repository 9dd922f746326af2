/*
 * Delivers a cursor the same way RawCursorQuery does, but takes the SQL from a SqlQuery. Only
 * statement.sql is used, and no bind arguments are passed.
 */
package app.data.query;

import android.database.Cursor;

import app.database.query.QueryBuilder.SqlQuery;
import z2.p;

public class StatementCursorQuery extends DbQuery {
  public SqlQuery statement;

  public StatementCursorQuery(SqlQuery statement) {
    this.statement = statement;
  }

  @Override
  public Object query() {
    return database.rawQuery(statement.sql, null);
  }

  @Override
  public void deliver(Object result, p observer) {
    Cursor cursor = (Cursor) result;
    // A count of 0 still counts as success and delivers the empty cursor.
    if (cursor.getCount() >= 0) {
      observer.b(cursor);
    } else {
      observer.a(null);
    }
  }
}
