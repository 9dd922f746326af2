/*
 * Wraps a prebuilt SQL string in a Single that runs the raw query only when subscribed, on the
 * subscriber's thread. No arguments are bound, so the SQL must be complete. The mapper that
 * receives the cursor must close it, as ClubNameMapper does.
 */
package app.android.common.structure.data.db.query;

import android.database.Cursor;

import app.database.query.QueryBuilder;
import app.di.ComponentProvider;
import platform.app.common.BaseApplication;
import rx.Single;

/** Runs a built SELECT on the app's database; the cursor is handed on to the mapper. */
public class SelectQuery {
    private final QueryBuilder.SqlQuery query;

    public SelectQuery(QueryBuilder.SqlQuery query) {
        this.query = query;
    }

    public Single<Cursor> execute() {
        return Single.fromCallable(() -> ComponentProvider.getComponent(BaseApplication.instance).database().rawQuery(query.sql, null));
    }
}
