package app.db.activitydef

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnConstraint
import app.database.DbHelper.ColumnType
import app.database.Migration

/**
 * Migration for the activitydef table. The column list in create() is the full current schema, and
 * upgrade() adds the later columns to databases made before them.
 */
class ActivityDefTable : Migration {
    override fun create(database: SQLiteDatabase) {
        // The builder collects the column definitions, and nothing is sent to the database until
        // build() is called.
        val tb = DbHelper.tableBuilder(database, tableName)
        tb.startTable()
        // actdefid is both NOT NULL and UNIQUE, so inserting a second row with the same id fails.
        // ActinstTable reuses this column name for its own foreign id.
        tb.addColumn(actDefIdColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE)
        tb.newGroup()
        tb.addColumn(urlIdColumn, ColumnType.TEXT)
        tb.addColumn(ordColumn, ColumnType.INTEGER)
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
        tb.addColumn(defRepsColumn, ColumnType.BLOB)
        tb.addColumn(defSecondsInSetsColumn, ColumnType.TEXT)
        tb.addColumn(defRestsAfterSetsColumn, ColumnType.TEXT)
        // create table
        tb.build()

        // This has to run after build(), because the index refers to the table that build()
        // creates.
        database.execSQL(createIndexSql)
    }

    override fun upgrade(database: SQLiteDatabase, version: Int) {
        // Each branch matches exactly one version number. An upgrade that spans several versions
        // works only if upgrade() is called once for each step, because otherwise the branches for
        // skipped versions never run.
        if (version == 1) {
            // Support for animations
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.has3dAnimationColumn + " INTEGER")
            // These columns are also in create(), so a fresh install already has them. This step
            // is only for databases created before version 1 added them.
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.avatarRotationColumn + " REAL")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.avatarScaleColumn + " REAL")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.isYogaActivityColumn + " INTEGER")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + ActivityDefTable.isStandingAnimationColumn + " INTEGER")
        }
        if (version == 18) {
            // Gender specific videos/images
            DbHelper.execSql(database, "alter table " + tableName + " add column " + videoFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + stillFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + thumbnailFemaleColumn + " TEXT")
            DbHelper.execSql(database, "alter table " + tableName + " add column " + youtubeIdFemaleColumn + " TEXT")
        }
    }

    companion object {

        val tableName = "activitydef"
        val actDefIdColumn = "actdefid"
        val urlIdColumn = "url_id"
        val ordColumn = "ord"
        val modifiedColumn = "modified"
        val nameColumn = "name"
        val nameSafeColumn = "name_safe"
        val activityTypeColumn = "activitytype"
        val difficultyColumn = "difficulty"
        val proColumn = "pro"
        val metColumn = "met"
        val clubIdColumn = "club_id"
        val searchColumn = "search"
        val muscPrimColumn = "musc_prim"
        val muscSecColumn = "musc_sec"
        val muscPrimKeysColumn = "musc_prim_keys"
        val muscSecKeysColumn = "musc_sec_keys"
        val usesWeightsColumn = "usesweights"
        val readOnlyColumn = "readonly"
        val gpsColumn = "gps"
        val hasDistanceColumn = "hasdistance"
        val has3dAnimationColumn = "has_3d_animation"
        val avatarRotationColumn = "avatar_rotation"
        val avatarScaleColumn = "avatar_scale"
        val isYogaActivityColumn = "is_yoga_activity"
        val isStandingAnimationColumn = "is_standing_animation"
        val isClassColumn = "is_class"
        val defDurationColumn = "def_duration"
        val addableColumn = "addable"
        val youtubeIdColumn = "youtube_id"
        val youtubeIdFemaleColumn = "youtube_id_female"
        val equipmentColumn = "equipment"
        val equipmentKeysColumn = "equipment_keys"
        val restAfterExerciseColumn = "rest_after_exercise"
        val defSetTypeColumn = "def_set_type"
        val defRepsColumn = "def_reps"
        val defSecondsInSetsColumn = "def_seconds_in_sets"
        val defRestsAfterSetsColumn = "def_rests_after_sets"
        /**
         * rest_period is declared here but is not added by create() or by upgrade(), so this table
         * has no such column.
         */
        val restPeriodColumn = "rest_period"
        val videoColumn = "video"
        val videoFemaleColumn = "video_female"
        val stillColumn = "still"
        val stillFemaleColumn = "still_female"
        val thumbnailColumn = "thumbnail"
        val thumbnailFemaleColumn = "thumbnail_female"

        /**
         * The index name is built as "activitydef_actdefid_idx". It is a plain index, separate
         * from the UNIQUE constraint on the same column.
         */
        val createIndexSql = StringBuilder("create index ")
                .append(tableName).append("_").append(actDefIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(actDefIdColumn)
                .append(");")
                .toString()
    }
}
