/*
 * Creates the check-in barcode table through DbHelper's builder, between begin() and build(), and
 * exposes its table and column names as constants; onUpgrade changes nothing for any old version.
 */
package i.a.d.d.b.h.checkin

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType.INTEGER
import app.database.DbHelper.ColumnType.TEXT
import app.database.DbHelper.Constraint.NOTNULL
import app.database.Migration

class CheckInBarcodeSchema : Migration {
  override fun onCreate(database: SQLiteDatabase) {
    val tblHelper = DbHelper.createTable(database, checkInTable)
    tblHelper.begin()
    tblHelper.column(valueColumn, TEXT, NOTNULL)
    tblHelper.column(typeColumn, TEXT, NOTNULL)
    // Name is the only nullable column among those added; value, type and timestamp are required
    // on every row.
    tblHelper.optionalColumn(nameColumn, TEXT)
    tblHelper.column(timestampColumn, INTEGER, NOTNULL)
    tblHelper.build()
  }

  override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {}

  companion object {
    const val checkInTable = "check_in_barcode"
    const val idColumn = "_id"
    const val valueColumn = "value"
    const val typeColumn = "type"
    const val nameColumn = "name"
    const val timestampColumn = "timestamp"
  }

}
