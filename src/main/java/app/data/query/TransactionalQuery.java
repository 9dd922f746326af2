/*
 * Runs the subclass's count inside a database transaction and delivers the resulting int.
 */
package app.data.query;

import android.database.sqlite.SQLiteDatabase;

import z2.p;

public abstract class TransactionalQuery extends DbQuery {
  /**
   * The parent's field initializer runs before this one, so super.database is already set and both
   * fields name the same database.
   */
  public final SQLiteDatabase transactionDatabase = super.database;

  @Override
  public Object query() {
    // If count throws, setTransactionSuccessful is skipped and endTransaction in the finally block
    // rolls the transaction back; otherwise it commits.
    transactionDatabase.beginTransaction();
    try {
      int result = count();
      transactionDatabase.setTransactionSuccessful();
      return result;
    } finally {
      transactionDatabase.endTransaction();
    }
  }

  @Override
  public void deliver(Object result, p observer) {
    // Cast back to Integer because query boxes count's int.
    observer.b((Integer) result);
  }

  public abstract int count();
}
