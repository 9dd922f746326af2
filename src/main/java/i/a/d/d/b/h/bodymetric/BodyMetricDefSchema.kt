/*
 * Creates the body metric definition table through the DbHelper builder: begin, then the column
 * declarations, then build. Each row describes one metric type, keyed by the unique type column,
 * with its name, unit labels for both unit systems, unit type, max, increment and order. The
 * companion constants name the table and its columns, and BodyMetricDefinitionDataMapper reads
 * through them.
 */
package i.a.d.d.b.h.bodymetric

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType
import app.database.DbHelper.Constraint.NOTNULL
import app.database.DbHelper.Constraint.UNIQUE
import app.database.Migration

/**
 * Migration for the body metric definition table. onCreate defines the full current schema, and
 * onUpgrade makes no changes for any version.
 */
class BodyMetricDefSchema : Migration {

  override fun onCreate(database: SQLiteDatabase) {
    val tblhelper = DbHelper.createTable(database, bodyMetricTable)
    tblhelper.begin()
    // type is NOT NULL and UNIQUE, so each type has one definition row and inserting a second row
    // with the same type breaks the constraint. name is the only other required column; the rest
    // may be null.
    tblhelper.column(typeColumn, ColumnType.TEXT, NOTNULL, UNIQUE)
        .endRow()
        .column(nameColumn, ColumnType.TEXT, NOTNULL)
        .endRow()
        .optionalColumn(readOnlyColumn, ColumnType.INTEGER)
        .optionalColumn(proOnlyColumn, ColumnType.INTEGER)
        .optionalColumn(unitMetricColumn, ColumnType.TEXT)
        .optionalColumn(unitImperialColumn, ColumnType.TEXT)
        .optionalColumn(unitTypeColumn, ColumnType.INTEGER)
        .optionalColumn(maxColumn, ColumnType.REAL)
        .optionalColumn(incrementColumn, ColumnType.REAL)
        .optionalColumn(ordColumn, ColumnType.INTEGER)
        .optionalColumn(lastUsedColumn, ColumnType.INTEGER)
        .endRow()
    tblhelper.build()
  }

  /**
   * This is empty, so the columns above stay as they are for every oldVersion.
   */
  override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
  }

  /**
   * BodyMetricDefinitionDataMapper looks rows up by typeColumn, and the UNIQUE rule makes that
   * lookup match at most one row.
   */
  companion object {

    /**
     * Table and column names are public constants so queries elsewhere use the same strings as the
     * schema.
     */
    const val bodyMetricTable = "bodymetricdef"
    const val typeColumn = "type"
    const val nameColumn = "name"
    const val readOnlyColumn = "read_only"
    const val proOnlyColumn = "pro_only"
    /**
     * A reader chooses unit_metric or unit_imperial from the user's unit settings, and either
     * column may be null.
     */
    const val unitMetricColumn = "unit_metric"
    const val unitImperialColumn = "unit_imperial"
    const val unitTypeColumn = "unit_type"
    const val maxColumn = "max"
    /**
     * increment is the entry step. The data mapper turns it into a count of decimal places, so 0.5
     * gives one.
     */
    const val incrementColumn = "increment"
    const val ordColumn = "ord"
    const val lastUsedColumn = "lastused"
  }
}
