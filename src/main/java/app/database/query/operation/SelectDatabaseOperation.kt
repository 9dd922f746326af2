/*
 * Runs a query made by putting "SELECT *" in front of the given query's sql text, unlike the class
 * of the same name in app.database.query, which runs the query unchanged.
 */
package app.database.query.operation

import android.database.Cursor
import app.database.query.QueryBuilder
import app.util.helpers.CommonHelpers
import rx.Single

/** Selects all columns of the rows the query's FROM ... part names, as a cursor on io. */
class SelectDatabaseOperation(private val query: QueryBuilder.SqlQuery) {

    fun execute(): Single<Cursor> {
        @Suppress("UNCHECKED_CAST")
        return CommonHelpers.buildSingleFromDetails(QueryBuilder().SqlQuery("SELECT *" + query.sql)) as Single<Cursor>
    }
}
