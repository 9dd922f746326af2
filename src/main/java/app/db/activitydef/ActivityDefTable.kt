/*
 * Defines the SQLite schema for the activitydef table, with one row per activity definition,
 * identified by a unique, non-null actdefid. create assembles the CREATE TABLE statement column by
 * column through DbHelper's table builder and then indexes actdefid. upgrade adds the animation
 * columns for version 1 and the female media columns for version 18. The companion object keeps
 * every column name, the index statement and Java-facing aliases. ActinstTable borrows
 * actDefIdColumn from here, so renaming that value also renames the column in actinst.
 */
package app.db.activitydef

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnConstraint
import app.database.DbHelper.ColumnType
import app.database.Migration

class ActivityDefTable : Migration {
    /**
     * The builder calls run in order: startTable, then each addColumn, then build. The index
     * statement comes after build, because an index on a table that does not exist yet fails.
     */
    override fun create(database: SQLiteDatabase) {
        val tb = DbHelper.tableBuilder(database, tableName)
        tb.startTable()
        // actdefid is both NOT NULL and UNIQUE, so SQLite rejects a second row with the same
        // definition id or a row without one.
        tb.addColumn(actDefIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
        tb.newGroup()
        tb.addColumn(urlIdColumn, ColumnType.TEXT)
        tb.addColumn(ordColumn, ColumnType.INTEGER)
        // Together with actdefid, the NOT NULL columns are name, name_safe, activitytype,
        // difficulty and def_set_type, so an insert needs values for all six.
        tb.addColumn(nameColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
        tb.addColumn(nameSafeColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
        tb.addColumn(activityTypeColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        tb.addColumn(metColumn, ColumnType.REAL)
        tb.addColumn(difficultyColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        tb.addColumn(searchColumn, ColumnType.TEXT)
        tb.addColumn(muscPrimColumn, ColumnType.TEXT)
        tb.addColumn(muscSecColumn, ColumnType.TEXT)
        tb.addColumn(muscPrimKeysColumn, ColumnType.TEXT)
        tb.addColumn(muscSecKeysColumn, ColumnType.TEXT)
        tb.addColumn(usesWeightsColumn, ColumnType.INTEGER)
        tb.addColumn(gpsColumn, ColumnType.INTEGER)
        tb.addColumn(defDurationColumn, ColumnType.INTEGER)
        tb.addColumn(videoColumn, ColumnType.TEXT)
        // The female media columns and the animation columns from has_3d_animation to
        // is_standing_animation are also added in upgrade. Keep their types the same in both
        // places so that new and upgraded tables match.
        tb.addColumn(videoFemaleColumn, ColumnType.TEXT)
        tb.addColumn(stillColumn, ColumnType.TEXT)
        tb.addColumn(stillFemaleColumn, ColumnType.TEXT)
        tb.addColumn(thumbnailColumn, ColumnType.TEXT)
        tb.addColumn(thumbnailFemaleColumn, ColumnType.TEXT)
        tb.addColumn(proColumn, ColumnType.INTEGER)
        tb.addColumn(readOnlyColumn, ColumnType.INTEGER)
        tb.addColumn(hasDistanceColumn, ColumnType.INTEGER)
        tb.addColumn(has3dAnimationColumn, ColumnType.INTEGER)
        tb.addColumn(avatarRotationColumn, ColumnType.REAL)
        tb.addColumn(avatarScaleColumn, ColumnType.REAL)
        tb.addColumn(isYogaActivityColumn, ColumnType.INTEGER)
        tb.addColumn(isStandingAnimationColumn, ColumnType.INTEGER)
        tb.addColumn(clubIdColumn, ColumnType.INTEGER)
        tb.addColumn(isClassColumn, ColumnType.INTEGER)
        tb.addColumn(modifiedColumn, ColumnType.INTEGER)
        tb.newGroup()
        tb.addColumn(restAfterExerciseColumn, ColumnType.INTEGER)
        tb.addColumn(addableColumn, ColumnType.INTEGER)
        tb.newGroup()
        tb.addColumn(youtubeIdColumn, ColumnType.TEXT)
        tb.addColumn(youtubeIdFemaleColumn, ColumnType.TEXT)
        tb.addColumn(equipmentColumn, ColumnType.TEXT)
        tb.addColumn(equipmentKeysColumn, ColumnType.TEXT)
        tb.addColumn(defSetTypeColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL)
        // def_reps is a blob like reps in actinst, while def_seconds_in_sets and
        // def_rests_after_sets are text, the same types as the matching actinst set columns.
        tb.addColumn(defRepsColumn, ColumnType.BLOB)
        tb.addColumn(defSecondsInSetsColumn, ColumnType.TEXT)
        tb.addColumn(defRestsAfterSetsColumn, ColumnType.TEXT)
        // create table
        tb.build()

        // The index name works out to activitydef_actdefid_idx, on the actdefid column.
        database.execSQL(createIndexSql)
    }

    /**
     * Each branch runs only when version equals its number exactly, so the branches are
     * independent, and any other version does nothing. ALTER TABLE ADD COLUMN appends columns at
     * the end, so on upgraded databases these columns sit after the original ones. On new tables
     * they appear in builder order instead. Code should therefore read them by name.
     */
    override fun upgrade(database: SQLiteDatabase, version: Int) {
        // Adds the five animation columns. SQLite rejects ADD COLUMN for a name that already
        // exists, and a table built by create already has these columns.
        if (version == 1) {
            // Support for animations
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.has3dAnimationColumn + " INTEGER")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.avatarRotationColumn + " REAL")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.avatarScaleColumn + " REAL")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.isYogaActivityColumn + " INTEGER")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.isStandingAnimationColumn + " INTEGER")
        }
        // Adds the four gender-specific media columns, all TEXT. A table built by create already
        // has them, as with the animation branch.
        if (version == 18) {
            // Gender specific videos/images
            DbHelper.execSql(database, "alter table " + tableName + " add column " + videoFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + stillFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + thumbnailFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + youtubeIdFemaleColumn + " TEXT")
        }
    }

    companion object Columns {
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val columns: Columns = this
        @JvmField val tableName = "activitydef"
        @JvmField val actDefIdColumn = "actdefid"
        @JvmField val urlIdColumn = "url_id"
        @JvmField val ordColumn = "ord"
        @JvmField val modifiedColumn = "modified"
        @JvmField val nameColumn = "name"
        @JvmField val nameSafeColumn = "name_safe"
        @JvmField val activityTypeColumn = "activitytype"
        @JvmField val difficultyColumn = "difficulty"
        @JvmField val proColumn = "pro"
        @JvmField val metColumn = "met"
        @JvmField val clubIdColumn = "club_id"
        @JvmField val searchColumn = "search"
        @JvmField val muscPrimColumn = "musc_prim"
        @JvmField val muscSecColumn = "musc_sec"
        @JvmField val muscPrimKeysColumn = "musc_prim_keys"
        @JvmField val muscSecKeysColumn = "musc_sec_keys"
        @JvmField val usesWeightsColumn = "usesweights"
        @JvmField val readOnlyColumn = "readonly"
        @JvmField val gpsColumn = "gps"
        @JvmField val hasDistanceColumn = "hasdistance"
        @JvmField val has3dAnimationColumn = "has_3d_animation"
        @JvmField val avatarRotationColumn = "avatar_rotation"
        @JvmField val avatarScaleColumn = "avatar_scale"
        @JvmField val isYogaActivityColumn = "is_yoga_activity"
        @JvmField val isStandingAnimationColumn = "is_standing_animation"
        @JvmField val isClassColumn = "is_class"
        @JvmField val defDurationColumn = "def_duration"
        @JvmField val addableColumn = "addable"
        @JvmField val youtubeIdColumn = "youtube_id"
        @JvmField val youtubeIdFemaleColumn = "youtube_id_female"
        @JvmField val equipmentColumn = "equipment"
        @JvmField val equipmentKeysColumn = "equipment_keys"
        @JvmField val restAfterExerciseColumn = "rest_after_exercise"
        @JvmField val defSetTypeColumn = "def_set_type"
        @JvmField val defRepsColumn = "def_reps"
        @JvmField val defSecondsInSetsColumn = "def_seconds_in_sets"
        @JvmField val defRestsAfterSetsColumn = "def_rests_after_sets"
        @JvmField val restPeriodColumn = "rest_period"
        @JvmField val videoColumn = "video"
        @JvmField val videoFemaleColumn = "video_female"
        @JvmField val stillColumn = "still"
        @JvmField val stillFemaleColumn = "still_female"
        @JvmField val thumbnailColumn = "thumbnail"
        @JvmField val thumbnailFemaleColumn = "thumbnail_female"

        /**
         * Built from tableName and actDefIdColumn, so it must stay below both; initializers run in
         * declaration order.
         */
        @JvmField val createIndexSql = StringBuilder("create index ")
                .append(tableName).append("_").append(actDefIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(actDefIdColumn)
                .append(");")
                .toString()
        // The names the Java readers use
        @JvmField val ACT_DEF_ID = actDefIdColumn
        @JvmField val URL_ID = urlIdColumn
        @JvmField val ORD = ordColumn
        @JvmField val NAME = nameColumn
        @JvmField val ACTIVITY_TYPE = activityTypeColumn
        @JvmField val DIFFICULTY = difficultyColumn
        @JvmField val PRO = proColumn
        @JvmField val MET = metColumn
        @JvmField val CLUB_ID = clubIdColumn
        @JvmField val SEARCH = searchColumn
        @JvmField val MUSC_PRIM = muscPrimColumn
        @JvmField val MUSC_SEC = muscSecColumn
        @JvmField val MUSC_PRIM_KEYS = muscPrimKeysColumn
        @JvmField val MUSC_SEC_KEYS = muscSecKeysColumn
        @JvmField val USES_WEIGHTS = usesWeightsColumn
        @JvmField val READ_ONLY = readOnlyColumn
        @JvmField val GPS = gpsColumn
        @JvmField val AVATAR_ROTATION = avatarRotationColumn
        @JvmField val AVATAR_SCALE = avatarScaleColumn
        @JvmField val DEF_DURATION = defDurationColumn
        @JvmField val ADDABLE = addableColumn
        @JvmField val YOUTUBE_ID = youtubeIdColumn
        @JvmField val YOUTUBE_ID_FEMALE = youtubeIdFemaleColumn
        @JvmField val EQUIPMENT = equipmentColumn
        @JvmField val EQUIPMENT_KEYS = equipmentKeysColumn
        @JvmField val DEF_SET_TYPE = defSetTypeColumn
        @JvmField val DEF_REPS = defRepsColumn
        @JvmField val DEF_SECONDS_IN_SETS = defSecondsInSetsColumn
        @JvmField val DEF_RESTS_AFTER_SETS = defRestsAfterSetsColumn
        @JvmField val VIDEO = videoColumn
        @JvmField val VIDEO_FEMALE = videoFemaleColumn
        @JvmField val STILL = stillColumn
        @JvmField val STILL_FEMALE = stillFemaleColumn
        @JvmField val THUMBNAIL = thumbnailColumn
        @JvmField val THUMBNAIL_FEMALE = thumbnailFemaleColumn
        @JvmField val TABLE = tableName
        /**
         * These aliases rename rather than mirror: safeNameColumn is name_safe, repsColumn is
         * def_reps and durationColumn is def_duration. They differ from ActinstTable's repsColumn
         * (reps) and durationColumn (duration) even though the names are the same.
         */
        @JvmField val safeNameColumn = nameSafeColumn
        @JvmField val repsColumn = defRepsColumn
        @JvmField val durationColumn = defDurationColumn
        /**
         * restAfterExercise and the flag aliases drop the Column suffix but still hold column
         * names, for example isClass holds is_class and hasDistance holds hasdistance.
         */
        @JvmField val restAfterExercise = restAfterExerciseColumn
        @JvmField val isClass = isClassColumn
        @JvmField val hasDistance = hasDistanceColumn
        @JvmField val isYogaActivity = isYogaActivityColumn
        @JvmField val isStandingAnimation = isStandingAnimationColumn
        @JvmField val has3dAnimation = has3dAnimationColumn
    }
}
