/*
 * Defines the club_subscribed_content table, where each row ties a club to a content club id and a
 * content type. All three columns are NOT NULL and INTEGER or TEXT typed. The table and column
 * names are @JvmField vars in the companion.
 */
package app.club.db.subscription

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class SubscribedContentMigration : Migration {
    companion object {
        @JvmField var tableName = "club_subscribed_content"

        @JvmField var clubIdColumn = "club_id"
        @JvmField var contentClubIdColumn = "content_club_club_Id"
        @JvmField var contentTypeColumn = "content_type"
    }

    override fun onCreate(db: SQLiteDatabase) {
        with (DbHelper.createTable(db, tableName)) {
            openPrimaryKey()
            addColumn(clubIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            closePrimaryKey()

            addColumn(contentClubIdColumn, DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL)
            closePrimaryKey()

            addColumn(contentTypeColumn, DbHelper.ColumnType.TEXT, DbHelper.ColumnConstraint.NOTNULL)
            closePrimaryKey()

            create()
        }
    }

    /**
     * Because onUpgrade is empty, an existing club_subscribed_content table keeps the layout
     * onCreate gave it.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
    }
}
