/*
 * Creates the body metrics table from SQL strings assembled in the companion, then adds three
 * indexes. onUpgrade is empty, so tables version steps leave the table as created.
 */
package app.database.bodymetrics

import android.database.sqlite.SQLiteDatabase
import app.database.Migration

class BodyMetricsTable : Migration {

    override fun onCreate(database: SQLiteDatabase) {
        // The table must exist before the index statements run against it.
        database.execSQL(createTableSql)
        database.execSQL(metricIdIndexSql)
        database.execSQL(typeIndexSql)
        database.execSQL(typeUserIdIndexSql)
    }

    override fun onUpgrade(database: SQLiteDatabase, version: Int) {

    }

    companion object {

        const val tableName = "bodymetrics"

        /**
         * _id is an autoincrement integer primary key assigned by SQLite.
         */
        const val idColumn = "_id"
        private val metricIdColumn = "metricid"
        const val userIdColumn = "user_id"
        const val typeColumn = "type"
        const val valueColumn = "value"
        const val unitColumn = "unit"
        const val manualColumn = "manual"
        const val dirtyColumn = "dirty"
        const val deletedColumn = "deleted"
        const val timestampColumn = "timestamp"
        const val modifiedColumn = "modified"

        private val metricIdIndexSql = "create index " + tableName + "_idx on " + tableName + " (" + metricIdColumn + ");"
        private val typeIndexSql = "create index " + tableName + "_type_idx on " + tableName + " (" + typeColumn + ");"
        /**
         * Indexes user_id alone.
         */
        val typeUserIdIndexSql = "create index " + tableName + "_type_user_id on " + tableName + " (" + userIdColumn + ");"

        /**
         * Built during companion initialization, so it must stay below the private metricIdColumn
         * it reads; placed above it, it would concatenate null.
         */
        private val createTableSql = createStatement()

        /**
         * Not-null columns must be set on every insert except manual, which defaults to 1;
         * metricid, user_id, unit and dirty may be null.
         */
        private fun createStatement(): String {
            return "create table " + tableName + " (" +
                    idColumn + " integer primary key autoincrement," +
                    metricIdColumn + " text," +
                    userIdColumn + " integer," +
                    typeColumn + " text not null," +
                    valueColumn + " real not null," +
                    unitColumn + " text," +
                    modifiedColumn + " integer not null," +
                    timestampColumn + " integer not null," +
                    deletedColumn + " integer not null," +
                    dirtyColumn + " integer," +
                    manualColumn + " INTEGER NOT NULL DEFAULT(1)" +
                    ");"
        }
    }
}
