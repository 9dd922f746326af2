/*
 * Defines the socialupdate table, its column names and its upgrade steps as a Migration. onCreate
 * sends each column, with its type and constraints, through the DbHelper builder chain ending in
 * build(). onUpgrade switches on the stored version and adds columns with ALTER TABLE for versions
 * 1, 12 and 13 only. Every column an upgrade branch adds is also declared in onCreate without NOT
 * NULL, so a new table and an upgraded one end up with the same nullable columns.
 */
package app.db.socialupdate

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper

class SocialUpdateTable :
    app.database.Migration {

    /**
     * Holds the table and column names that onCreate and onUpgrade both build SQL from. Changing a
     * string here changes the create schema and the matching ALTER statement together.
     */
    companion object {
        val TABLE_NAME = "socialupdate"
        val COLUMN_ID = "_id"
        val COLUMN_STREAM_TYPE = "stream_type"
        val COLUMN_UPDATE_ID = "update_id"
        val COLUMN_USER_AVATAR = "user_avatar"
        val COLUMN_USER_ID = "user_id"
        val COLUMN_USER_DISPLAYNAME = "user_displayname"
        val COLUMN_NR_COMMENTS = "nr_comments"
        val COLUMN_NR_LIKES = "nr_likes"
        val COLUMN_USER_LIKED = "user_liked"
        val COLUMN_TIMESTAMP = "timestamp"
        val COLUMN_MESSAGE = "message"
        val COLUMN_MESSAGE_ID = "message_id"
        val COLUMN_UPDATE_ORDER = "update_order"
        val COLUMN_COMMENTS_ALLOWED = "comments_allowed"
        val COLUMN_IMAGE = "image"
        val COLUMN_ACTIVITY_PREVIEWS = "activity_previews"
        val COLUMN_DETAIL_TITLE = "detail_title"
        val COLUMN_DETAIL_SUBTITLE = "detail_subtitle"
        val COLUMN_DETAIL_TEXT = "detail_text"
        val COLUMN_DETAIL_IMAGE = "detail_image"
        val COLUMN_APP_LINK = "app_link"
        val COLUMN_HIGHLIGHTED_MSG_TEXT = "highlighted_msg_text"
        val COLUMN_HIGHLIGHTED_MSG_APP_LINK = "highlighted_msg_app_link"
        val COLUMN_COMMENT = "comment"
        val COLUMN_COMMENT_USER_ID = "comment_user_id"
        val COLUMN_COMMENT_USER_AVATAR = "comment_user_avatar"
        val COLUMN_COMMENT_USER_DISPLAYNAME = "comment_user_displayname"
        val COLUMN_COMMENT_TIMESTAMP = "comment_timestamp"
        val COLUMN_DERIVED_FROM_MESSAGE = "derived_from_message"
        val COLUMN_IMAGE_WIDTH = "image_width"
        val COLUMN_IMAGE_HEIGHT = "image_height"
        val COLUMN_POSTED_BY_EMPLOYEE = "posted_by_employee"

        /**
         * Returns TABLE_NAME unchanged, for callers that want a function rather than the property.
         */
        fun getTableName() : String{
            return TABLE_NAME
        }
    }

    /**
     * update_id is the only column that is UNIQUE as well as NOT NULL. Under standard SQLite, a
     * second row with the same update_id is rejected or resolved according to the insert's
     * conflict handling. stream_type through update_order are NOT NULL, except message_id, and so
     * is comments_allowed. The image, activity preview, detail, link, highlighted message,
     * comment, derived-from, size and posted_by_employee columns all accept NULL.
     */
    override fun onCreate(paramSQLiteDatabase: SQLiteDatabase?) {
        DbHelper.createTable(paramSQLiteDatabase, TABLE_NAME).beginColumns()
            .addColumnWithConstraints(COLUMN_STREAM_TYPE, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL).endColumnGroup()
            .addColumnWithConstraints(COLUMN_UPDATE_ID, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.UNIQUE, DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(COLUMN_USER_AVATAR,
                DbHelper.ColumnType.TEXT,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(COLUMN_USER_ID, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(
                COLUMN_USER_DISPLAYNAME,
                DbHelper.ColumnType.TEXT,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(COLUMN_NR_COMMENTS, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(COLUMN_NR_LIKES, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumnWithConstraints(COLUMN_USER_LIKED, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL)
            .addColumnWithConstraints(COLUMN_TIMESTAMP, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL)
            .addColumnWithConstraints(COLUMN_MESSAGE, DbHelper.ColumnType.TEXT,DbHelper.ColumnConstraint.NOTNULL)
            .addColumn(COLUMN_MESSAGE_ID, DbHelper.ColumnType.INTEGER)
            .addColumnWithConstraints(COLUMN_UPDATE_ORDER, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            )
            .endColumnGroup()
            .addColumnWithConstraints(COLUMN_COMMENTS_ALLOWED, DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumn(COLUMN_IMAGE, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_ACTIVITY_PREVIEWS, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_DETAIL_TITLE, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_DETAIL_SUBTITLE, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_DETAIL_TEXT, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_DETAIL_IMAGE, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_APP_LINK, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_HIGHLIGHTED_MSG_TEXT, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_HIGHLIGHTED_MSG_APP_LINK, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_COMMENT, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_COMMENT_USER_ID, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_COMMENT_USER_AVATAR, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_COMMENT_USER_DISPLAYNAME, DbHelper.ColumnType.TEXT)
            .addColumn(COLUMN_COMMENT_TIMESTAMP, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_DERIVED_FROM_MESSAGE, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_IMAGE_WIDTH, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_IMAGE_HEIGHT, DbHelper.ColumnType.INTEGER)
            .addColumn(COLUMN_POSTED_BY_EMPLOYEE, DbHelper.ColumnType.INTEGER)
            .build()
    }

    /**
     * Each branch matches one exact oldVersion, and a call runs at most one branch. Passing 13
     * adds image_width and image_height, 12 adds posted_by_employee, and 1 adds message_id. Any
     * other value, such as 5, matches no branch and leaves the table unchanged.
     */
    override fun onUpgrade(paramSQLiteDatabase: SQLiteDatabase?, oldVersion: Int) {
        when (oldVersion) {
            // In SQLite, rows already in the table get NULL for the new message_id column. That
            // agrees with onCreate, where message_id is the one column among the early fields left
            // nullable.
            1 -> DbHelper.executeSql(paramSQLiteDatabase, "alter table " + TABLE_NAME + " add column " + COLUMN_MESSAGE_ID + " INTEGER")
            // posted_by_employee is added as a nullable INTEGER, the same as its declaration in
            // onCreate, so older rows simply hold NULL.
            12 -> DbHelper.executeSql(paramSQLiteDatabase, "alter table " + TABLE_NAME + " add column " + COLUMN_POSTED_BY_EMPLOYEE + " INTEGER")
            // SQLite's ALTER TABLE adds one column per statement, so the two image size columns
            // need two executeSql calls. Both are nullable INTEGER columns, as in onCreate.
            13 -> {
                DbHelper.executeSql(paramSQLiteDatabase, "alter table " + TABLE_NAME + " add column " + COLUMN_IMAGE_WIDTH + " INTEGER")
                DbHelper.executeSql(paramSQLiteDatabase, "alter table " + TABLE_NAME + " add column " + COLUMN_IMAGE_HEIGHT + " INTEGER")
            }
        }
    }

}
