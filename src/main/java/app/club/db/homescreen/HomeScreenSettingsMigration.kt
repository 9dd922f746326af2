/*
 * Defines the custom_home_screen_settings table, one row per club, holding the home screen's
 * colours, layout, text style, tile shape, header background and optional background image and
 * overlay. onCreate builds the full current layout. onUpgrade brings an existing table to the same
 * set of columns by adding the six columns introduced at version 14. The names are @JvmField vars
 * in the companion so other code can refer to them.
 */
package app.club.db.homescreen

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration

class HomeScreenSettingsMigration : Migration {
    companion object {
        @JvmField var tableName = "custom_home_screen_settings"

        @JvmField var clubIdColumn = "club_id"
        @JvmField var backgroundColorColumn = "background_color"
        @JvmField var itemsPerRowColumn = "items_per_row"
        @JvmField var horizontalTextAlignmentColumn = "horizontal_text_alignment"
        @JvmField var textShadowEnabledColumn = "text_shadow_enabled"
        @JvmField var shapeColumn = "shape"
        @JvmField var headerBackgroundTypeColumn = "header_background_type"
        @JvmField var useBackgroundImageColumn = "use_background_image"
        @JvmField var backgroundImageColumn = "background_image"
        @JvmField var backgroundOverlayColorColumn = "background_overlay_color"
        @JvmField var backgroundOverlayOpacityColumn = "background_overlay_opacity"

        @JvmField var tileBorderColorColumn = "tile_border_color"
    }

    override fun onCreate(db: SQLiteDatabase) {
        with (DbHelper.createTable(db, tableName)) {
            // club_id is the only primary key column and is also marked UNIQUE, so each club has
            // at most one settings row.
            openPrimaryKey()
            addColumn(
                    clubIdColumn,
                    DbHelper.ColumnType.INTEGER,
                    DbHelper.ColumnConstraint.NOTNULL,
                    DbHelper.ColumnConstraint.UNIQUE,
            )
            closePrimaryKey()

            addColumn(
                    backgroundColorColumn,
                    DbHelper.ColumnType.TEXT,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    itemsPerRowColumn,
                    DbHelper.ColumnType.INTEGER,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    horizontalTextAlignmentColumn,
                    DbHelper.ColumnType.TEXT,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    textShadowEnabledColumn,
                    DbHelper.ColumnType.INTEGER,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    shapeColumn,
                    DbHelper.ColumnType.TEXT,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    headerBackgroundTypeColumn,
                    DbHelper.ColumnType.TEXT,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            addColumn(
                    useBackgroundImageColumn,
                    DbHelper.ColumnType.INTEGER,
                    DbHelper.ColumnConstraint.NOTNULL,
            )
            // The columns from here on carry no NOTNULL, so a row can exist without a background
            // image, overlay colour, overlay opacity or tile border colour.
            addNullableColumn(
                    backgroundImageColumn,
                    DbHelper.ColumnType.TEXT,
            )
            addNullableColumn(
                    backgroundOverlayColorColumn,
                    DbHelper.ColumnType.TEXT,
            )
            // Opacity is stored as REAL, a floating point value, while the colours are stored as
            // TEXT.
            addNullableColumn(
                    backgroundOverlayOpacityColumn,
                    DbHelper.ColumnType.REAL,
            )
            addNullableColumn(
                    tileBorderColorColumn,
                    DbHelper.ColumnType.TEXT,
            )
            create()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // Only the step for version 14 changes anything here; any other version leaves the table
        // untouched.
        if (version == 14) {
            // SQLite only accepts adding a NOT NULL column when a non-null default is given, so
            // the two NOT NULL columns carry a DEFAULT that existing rows receive.
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${headerBackgroundTypeColumn} TEXT NOT NULL DEFAULT ''",
            )
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${useBackgroundImageColumn} INTEGER NOT NULL DEFAULT 0",
            )
            // The remaining four columns are nullable, so existing rows get NULL in them and no
            // default is needed.
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${backgroundImageColumn} TEXT",
            )
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${backgroundOverlayColorColumn} TEXT",
            )
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${backgroundOverlayOpacityColumn} REAL",
            )
            DbHelper.execSql(
                    db,
                    "alter table ${tableName} add column ${tileBorderColorColumn} TEXT",
            )
        }
    }
}
