/*
 * Runs raw SQL with no bind arguments and delivers the resulting cursor.
 */
package app.data.query;

import android.database.Cursor;

import z2.p;

public class RawCursorQuery extends DbQuery {
  public String sql;

  public RawCursorQuery(String sql) {
    this.sql = sql;
  }

  @Override
  public Object query() {
    return database.rawQuery(sql, null);
  }

  @Override
  public void deliver(Object result, p observer) {
    Cursor cursor = (Cursor) result;
    // Calling getCount runs the query, and any count, including 0, passes the cursor to b while it
    // is still open; closing it is left to the receiver.
    if (cursor.getCount() >= 0) {
      observer.b(cursor);
    } else {
      observer.a(null);
    }
  }
}
