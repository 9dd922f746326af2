/*
 * Defines the banner table schema. onCreate builds it through the DbHelper table builder and adds
 * an index over the validity columns. onUpgrade does nothing, so tables version steps leave the
 * table unchanged. The companion holds the table and column names for code that reads or writes
 * banners.
 */
package app.database.banner

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class BannerTable : Migration {

    override fun onCreate(database: SQLiteDatabase) {
        val table = DbHelper.table(database, tableName)
        table.begin()
        // id is the only constrained column, NOT NULL and UNIQUE; every other column, including
        // the dates and club_id, is stored as TEXT.
        table.addColumnConstrained(idColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL,
                DbHelper.ColumnConstraint.UNIQUE)
        table.next()
        table.addColumn(titleColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(imageColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(linkColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(appLinkColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(appLinkDataColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(validFromColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(validTillColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(clubIdColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(targetColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(deletedColumn, DbHelper.ColumnType.TEXT)
        table.addColumn(modifiedColumn, DbHelper.ColumnType.TEXT)
        table.next()
        table.addColumn(createdColumn, DbHelper.ColumnType.TEXT)
        table.end()

        // A single index spans valid_from and valid_till, in that order.
        DbHelper.addIndex(database, tableName, validFromColumn, validTillColumn)
    }

    /**
     * Empty, so any later column change to this table has to be added here, keyed on the version
     * number.
     */
    override fun onUpgrade(database: SQLiteDatabase, version: Int) {

    }

    companion object {

        val tableName = "banner"
        val facebookValue = "facebook"
        val proValue = "pro"
        val idColumn = "id"
        val titleColumn = "title"
        val imageColumn = "image"
        val linkColumn = "link"
        val appLinkColumn = "app_link"
        val appLinkDataColumn = "app_link_data"
        val validFromColumn = "valid_from"
        val validTillColumn = "valid_till"
        val clubIdColumn = "club_id"
        val targetColumn = "target"
        val createdColumn = "created"
        val modifiedColumn = "modified"
        val deletedColumn = "deleted"
    }
}
