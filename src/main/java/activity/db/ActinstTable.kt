package activity.db

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration
import app.plan.definition.PlanTable
import app.db.activitydef.ActivityDefTable

/**
 * Migration for the actinst table. create() builds the latest schema in one step, and upgrade()
 * adds only what older versions lack.
 */
class ActinstTable : Migration {
    override fun create(database: SQLiteDatabase) {
        // The table has to exist before any of the indexes below can name it, so this statement
        // runs first.
        database.execSQL(createTableSql)
        database.execSQL(indexActDefIdSql)
        database.execSQL(indexPlanIdSql)
        database.execSQL(indexTimestampSql)
        database.execSQL(indexUserIdSql)
    }

    override fun upgrade(database: SQLiteDatabase, version: Int) {
        // Fresh installs get personal_note from createTableSql. This branch adds it only when
        // upgrading from version 3, so the column name here and in the create statement must stay
        // the same.
        if (version == 3) {
            DbHelper.execSql(database, "alter table " + tableName + " add column " + personalNoteColumn + " TEXT")
        }
    }

    companion object {
        val tableName = "actinst"
        val idColumn = "_id"
        val actinstIdColumn = "actinstid"
        /**
         * This name is shared with ActivityDefTable, so renaming it there renames this column too
         * and also changes the index name built from it.
         */
        val actDefIdColumn = ActivityDefTable.actDefIdColumn
        val userIdColumn = "user_id"
        val doneColumn = "done"
        val kcalColumn = "kcal"
        val instRestPeriodColumn = "inst_rest_period"
        val instRestAfterExerciseColumn = "inst_rest_after_exercise"
        val coachNoteColumn = "coach_note"
        val personalNoteColumn = "personal_note"
        val externalActivityIdColumn = "external_activity_id"
        val externalOriginColumn = "external_origin"
        val clientIdColumn = "client_id"
        val stepsColumn = "steps"
        val durationColumn = "duration"
        val distanceColumn = "distance"
        val speedColumn = "speed"
        val setTypeColumn = "set_type"
        val repsColumn = "reps"
        val secondsInSetsColumn = "seconds_in_sets"
        val weightsColumn = "weights"
        val restsAfterSetsColumn = "rests_after_sets"
        val linkedToNextInOrderColumn = "linked_to_next_in_order"
        val planInstLocalIdColumn = "planinst_local_id"
        val planInstIdColumn = "planinstid"
        val elraLorLocalIdColumn = "plan_definition_local_id"
        /**
         * This name is shared with PlanTable. The same coupling applies to the plan id index.
         */
        val planIdColumn = PlanTable.planIdColumn
        val dayIdColumn = "dayid"
        val dayNameColumn = "dayname"
        val modifiedColumn = "modified"
        val timestampColumn = "timestamp"
        val ordColumn = "ord"
        val dirtyColumn = "dirty"
        val deletedColumn = "deleted"
        /**
         * Columns marked not null (actdefid, modified, set_type, linked_to_next_in_order) have no
         * default, so an insert that leaves any of them out fails. Any new column needs to go both
         * here and into an upgrade() step.
         */
        val createTableSql = StringBuilder("create table ")
                .append(tableName).append(" (").append(idColumn).append(" integer primary key autoincrement,")
                .append(actinstIdColumn).append(" integer,").append(actDefIdColumn).append(" integer not null,")
                .append(userIdColumn).append(" integer,").append(ordColumn).append(" integer,")
                .append(doneColumn).append(" integer,").append(kcalColumn).append(" real,")
                .append(coachNoteColumn).append(" text,").append(personalNoteColumn).append(" text,")
                .append(dirtyColumn).append(" integer,").append(deletedColumn).append(" integer,")
                .append(timestampColumn).append(" integer,").append(modifiedColumn).append(" integer not null,")
                .append(repsColumn).append(" blob,").append(weightsColumn).append(" blob,")
                .append(secondsInSetsColumn).append(" text,").append(restsAfterSetsColumn).append(" text,")
                .append(setTypeColumn).append(" integer not null,").append(distanceColumn).append(" real,")
                .append(speedColumn).append(" real,").append(durationColumn).append(" integer,")
                .append(instRestAfterExerciseColumn).append(" integer,").append(stepsColumn).append(" integer,")
                .append(elraLorLocalIdColumn).append(" integer,").append(planIdColumn).append(" integer,")
                .append(planInstIdColumn).append(" integer,").append(planInstLocalIdColumn).append(" integer,")
                .append(dayIdColumn).append(" integer,").append(externalActivityIdColumn).append(" text,")
                .append(externalOriginColumn).append(" text,").append(clientIdColumn).append(" text,")
                .append(dayNameColumn).append(" text,").append(linkedToNextInOrderColumn).append(" integer not null")
                .append(");")
                .toString()
        /**
         * The index name is built as table_column_idx, for example "actinst_actdefid_idx".
         */
        val indexActDefIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(actDefIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(actDefIdColumn)
                .append(");")
                .toString()
        val indexPlanIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(planIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(planIdColumn)
                .append(");")
                .toString()
        val indexTimestampSql = StringBuilder("create index ")
                .append(tableName).append("_").append(timestampColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(timestampColumn)
                .append(");")
                .toString()
        val indexUserIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(userIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(userIdColumn)
                .append(");")
                .toString()
    }
}
