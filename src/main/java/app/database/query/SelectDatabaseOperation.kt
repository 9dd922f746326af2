/*
 * Runs a built SqlQuery unchanged through CommonHelpers.buildSingleFromDetails and returns the
 * result, cast without a runtime check to a j of Cursor.
 */
package app.database.query

import android.database.Cursor
import app.util.helpers.CommonHelpers

/** Runs a built query as it stands and hands on its cursor. */
class SelectDatabaseOperation(private val query: QueryBuilder.SqlQuery) {

    @Suppress("UNCHECKED_CAST")
    fun execute(): z2.j<Cursor> = CommonHelpers.buildSingleFromDetails(query) as z2.j<Cursor>
}
