/*
 * Base for database reads that run when the returned j is subscribed. SubscribeAction calls query
 * and hands the result to deliver, where the subclass notifies the observer. observe gives that j
 * Schedulers.io() and wraps it in a d0 together with RetryApiCallOperator.
 */
package app.data.query;

import android.database.sqlite.SQLiteDatabase;

import rx.schedulers.Schedulers;

import app.di.AppComponent;
import app.data.rx.RetryApiCallOperator;
import app.ui.viewutils.ViewUtils;

import z2.j;
import z2.l;
import z2.p;
import z2.u.a.d0;

public abstract class DbQuery<Result> {
  /**
   * Taken from the app component when the instance is created, before any subclass field
   * initializer runs.
   */
  public SQLiteDatabase database = ((AppComponent) ViewUtils.getAppComponent()).database();

  public String[] argsFor(Long id) {
    if (null == id) {
      return new String[0];
    } else {
      return new String[]{String.valueOf(id)};
    }
  }

  /**
   * Pairs with argsFor so the number of placeholders matches the number of arguments.
   * whereClause("list_id", 5L) gives "list_id = ?" and argsFor(5L) gives {"5"}, while null gives
   * "list_id IS NULL" and no arguments.
   */
  public String whereClause(String key, Long param) {
    if (null == param) {
      return String.format("%s IS NULL", key);
    } else {
      return String.format("%s = ?", key);
    }
  }

  public abstract Result query();

  public abstract void deliver(Result result, p<? super Result> observer);

  public j<Result> observe() {
    j single = new j<>(new SubscribeAction())
        .l(Schedulers.io())
        .e(Schedulers.io());
    RetryApiCallOperator retryOperator = new RetryApiCallOperator();
    d0 retrying = new d0<>(single, z2.t.e.a, new l(single, retryOperator));
    return new j<>(retrying);
  }

  public class SubscribeAction implements j.f {

    @Override
    public void call(Object o) {
      p observer = (p) o;
      Result result = query();
      deliver(result, observer);
    }
  }
}
