/*
 * Defines the navigation_item table as a Migration. onCreate sends each companion column name,
 * with its type and an optional constraint, through the DbHelper builder and runs build().
 * onUpgrade changes nothing at any version. The companion also exposes the table name and the club
 * id column through two getters that return the same strings as the constants, so callers can use
 * either form interchangeably.
 */
package app.db.navigation

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper

class NavigationItemTable :
    app.database.Migration {

    /**
     * Column names used by onCreate below. The icon column's string ends in _android even though
     * the constant is just COLUMN_MENU_ITEM_ICON, so SQL must use the string, not a name guessed
     * from the constant.
     */
    companion object {
        val TABLE_NAME = "navigation_item"
        val COLUMN_ID = "navigation_item_id"
        val COLUMN_CLUB_ID = "club_id"
        val COLUMN_MENU_ITEM_VISIBLE = "menu_item_visible"
        val COLUMN_MENU_ITEM_LABEL = "menu_item_label"
        val COLUMN_MENU_ITEM_ORDER = "menu_item_order"
        val COLUMN_MENU_ITEM_ICON = "menu_item_icon_android"
        val COLUMN_MENU_ITEM_BOTTOM_DIVIDER = "menu_item_bottom_divider"
        val COLUMN_HOME_SCREEN_VISIBLE = "home_screen_visible"
        val COLUMN_HOME_SCREEN_LABEL = "home_screen_label"
        val COLUMN_HOME_SCREEN_ORDER = "home_screen_order"
        val COLUMN_HOME_SCREEN_PICTURE = "home_screen_picture"
        val COLUMN_ITEM_BACKGROUND_COLOR = "item_background_color"
        val COLUMN_PRO_ONLY = "pro_only"
        val COLUMN_APP_LINK = "app_link"
        val COLUMN_WEB_LINK_AUTH_METHOD = "web_link_authentication_method"
        val COLUMN_DELETED = "deleted"

        /**
         * Returns TABLE_NAME unchanged; this is for callers that want a function rather than a
         * property.
         */
        fun getTableName(): String{
            return TABLE_NAME
        }

        /**
         * Returns COLUMN_CLUB_ID unchanged.
         */
        fun getClubIdColumn() : String{
            return COLUMN_CLUB_ID
        }
    }

    /**
     * navigation_item_id is the only column marked PRIMARY_KEY. club_id, menu_item_visible,
     * home_screen_visible, pro_only and deleted are NOT NULL. The labels, orders, icon, divider,
     * picture, background colour and both link columns accept NULL. Flags and orders are stored as
     * INTEGER, while the colour is stored as TEXT.
     */
    override fun onCreate(paramSQLiteDatabase: SQLiteDatabase?) {
        DbHelper.createTable(paramSQLiteDatabase, TABLE_NAME)
            .addColumnWithConstraints(
                COLUMN_ID, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.PRIMARY_KEY
            ).endColumnGroup()
            .addColumnWithConstraints(
                COLUMN_CLUB_ID, DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            ).endColumnGroup()
            .addColumnWithConstraints(
                COLUMN_MENU_ITEM_VISIBLE,
                DbHelper.ColumnType.INTEGER,
                DbHelper.ColumnConstraint.NOTNULL
            ).endColumnGroup()
            .addColumn(
                COLUMN_MENU_ITEM_LABEL,
                DbHelper.ColumnType.TEXT
            )
            .addColumn(
                COLUMN_MENU_ITEM_ORDER,
                DbHelper.ColumnType.INTEGER
            )
            .addColumn(
                COLUMN_MENU_ITEM_ICON,
                DbHelper.ColumnType.TEXT
            )
            .addColumn(
                COLUMN_MENU_ITEM_BOTTOM_DIVIDER,
                DbHelper.ColumnType.INTEGER
            )
            .addColumnWithConstraints(
                COLUMN_HOME_SCREEN_VISIBLE,
                DbHelper.ColumnType.INTEGER,DbHelper.ColumnConstraint.NOTNULL
            ).endColumnGroup()
            .addColumn(
                COLUMN_HOME_SCREEN_LABEL,
                DbHelper.ColumnType.TEXT
            )
            .addColumn(
                COLUMN_HOME_SCREEN_ORDER,
                DbHelper.ColumnType.INTEGER
            )
            .addColumn(
                COLUMN_HOME_SCREEN_PICTURE,
                DbHelper.ColumnType.TEXT
            )
            .addColumn(
                COLUMN_ITEM_BACKGROUND_COLOR,
                DbHelper.ColumnType.TEXT
            )
            .addColumnWithConstraints(
                COLUMN_PRO_ONLY,
                DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL
            )
            .addColumn(
                COLUMN_APP_LINK,
                DbHelper.ColumnType.TEXT
            )
            .addColumn(
                COLUMN_WEB_LINK_AUTH_METHOD,
                DbHelper.ColumnType.TEXT
            )
            .addColumnWithConstraints(
                COLUMN_DELETED,
                DbHelper.ColumnType.INTEGER, DbHelper.ColumnConstraint.NOTNULL
            ).build()
    }

    /**
     * Any oldVersion leaves the table as created. A new column would need both an entry in
     * onCreate and an ALTER branch here before existing databases have it.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int) {}

}
