/*
 * Defines the SQLite schema for the actinst table, whose rows are keyed by a local autoincrement
 * _id and linked to an activity definition, a plan, a day and a user. create builds the table from
 * a prebuilt CREATE TABLE string and then adds four single-column indexes, while upgrade adds one
 * column to older databases. The companion object holds every column name and the generated SQL,
 * and repeats the names as upper-case constants for Java callers. Two column names come from
 * ActivityDefTable and PlanTable, so the join columns carry the same names in both tables.
 */
package activity.db

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.Migration
import app.plan.definition.PlanTable
import app.db.activitydef.ActivityDefTable

class ActinstTable : Migration {
    /**
     * The table statement has to run first, because each index statement names actinst and would
     * fail if the table did not exist yet.
     */
    override fun create(database: SQLiteDatabase) {
        database.execSQL(createTableSql)
        database.execSQL(indexActDefIdSql)
        database.execSQL(indexPlanIdSql)
        database.execSQL(indexTimestampSql)
        database.execSQL(indexUserIdSql)
    }

    /**
     * Only a call with version exactly 3 changes anything; every other version leaves the table
     * untouched. createTableSql already includes personal_note, so running this branch on a table
     * built by create would try to add a column that is already there.
     */
    override fun upgrade(database: SQLiteDatabase, version: Int) {
        if (version == 3) {
            DbHelper.execSql(database, "alter table " + tableName + " add column " + personalNoteColumn + " TEXT")
        }
    }

    companion object Columns {
        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField val columns: Columns = this
        @JvmField val tableName = "actinst"
        @JvmField val idColumn = "_id"
        @JvmField val actinstIdColumn = "actinstid"
        /**
         * Reuses the activitydef key name, so this column is called actdefid here too; reading it
         * initialises ActivityDefTable's companion object first.
         */
        @JvmField val actDefIdColumn = ActivityDefTable.actDefIdColumn
        @JvmField val userIdColumn = "user_id"
        @JvmField val doneColumn = "done"
        @JvmField val kcalColumn = "kcal"
        @JvmField val instRestPeriodColumn = "inst_rest_period"
        @JvmField val instRestAfterExerciseColumn = "inst_rest_after_exercise"
        @JvmField val coachNoteColumn = "coach_note"
        @JvmField val personalNoteColumn = "personal_note"
        @JvmField val externalActivityIdColumn = "external_activity_id"
        @JvmField val externalOriginColumn = "external_origin"
        @JvmField val clientIdColumn = "client_id"
        @JvmField val stepsColumn = "steps"
        @JvmField val durationColumn = "duration"
        @JvmField val distanceColumn = "distance"
        @JvmField val speedColumn = "speed"
        @JvmField val setTypeColumn = "set_type"
        @JvmField val repsColumn = "reps"
        @JvmField val secondsInSetsColumn = "seconds_in_sets"
        @JvmField val weightsColumn = "weights"
        @JvmField val restsAfterSetsColumn = "rests_after_sets"
        @JvmField val linkedToNextInOrderColumn = "linked_to_next_in_order"
        @JvmField val planInstLocalIdColumn = "planinst_local_id"
        @JvmField val planInstIdColumn = "planinstid"
        @JvmField val planDefinitionLocalIdColumn = "plan_definition_local_id"
        /**
         * Taken from PlanTable, so the plan column in actinst has the same name as the one in the
         * plan table.
         */
        @JvmField val planIdColumn = PlanTable.planIdColumn
        @JvmField val dayIdColumn = "dayid"
        @JvmField val dayNameColumn = "dayname"
        @JvmField val modifiedColumn = "modified"
        @JvmField val timestampColumn = "timestamp"
        @JvmField val ordColumn = "ord"
        @JvmField val dirtyColumn = "dirty"
        @JvmField val deletedColumn = "deleted"
        /**
         * Initializers run in declaration order, so this builder and the index builders below must
         * stay after the column names they read. Four columns are NOT NULL with no default
         * (actdefid, modified, set_type, linked_to_next_in_order), so every insert must supply
         * them. reps and weights are stored as blobs, while seconds_in_sets and rests_after_sets
         * are text.
         */
        @JvmField val createTableSql = StringBuilder("create table ")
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
                .append(planDefinitionLocalIdColumn).append(" integer,").append(planIdColumn).append(" integer,")
                .append(planInstIdColumn).append(" integer,").append(planInstLocalIdColumn).append(" integer,")
                .append(dayIdColumn).append(" integer,").append(externalActivityIdColumn).append(" text,")
                .append(externalOriginColumn).append(" text,").append(clientIdColumn).append(" text,")
                .append(dayNameColumn).append(" text,").append(linkedToNextInOrderColumn).append(" integer not null")
                .append(");")
                .toString()
        /**
         * Index names follow table_column_idx; with actDefIdColumn equal to actdefid this yields
         * create index actinst_actdefid_idx on actinst (actdefid);
         */
        @JvmField val indexActDefIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(actDefIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(actDefIdColumn)
                .append(");")
                .toString()
        @JvmField val indexPlanIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(planIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(planIdColumn)
                .append(");")
                .toString()
        @JvmField val indexTimestampSql = StringBuilder("create index ")
                .append(tableName).append("_").append(timestampColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(timestampColumn)
                .append(");")
                .toString()
        /**
         * Same pattern on user_id, which gives actinst_user_id_idx.
         */
        @JvmField val indexUserIdSql = StringBuilder("create index ")
                .append(tableName).append("_").append(userIdColumn)
                .append("_idx on ").append(tableName)
                .append(" (").append(userIdColumn)
                .append(");")
                .toString()
        // The names the Java readers use
        @JvmField val TABLE = tableName
        /**
         * ID and ACTIVITY_ID both resolve to _id, the local autoincrement key, and not to
         * actinstid.
         */
        @JvmField val ID = idColumn
        @JvmField val ACTIVITY_ID = idColumn
        @JvmField val ACTINST_ID = actinstIdColumn
        @JvmField val ACT_DEF_ID = actDefIdColumn
        @JvmField val USER_ID = userIdColumn
        @JvmField val DONE = doneColumn
        @JvmField val KCAL = kcalColumn
        @JvmField val INST_REST_AFTER_EXERCISE = instRestAfterExerciseColumn
        @JvmField val COACH_NOTE = coachNoteColumn
        @JvmField val PERSONAL_NOTE = personalNoteColumn
        @JvmField val EXTERNAL_ACTIVITY_ID = externalActivityIdColumn
        @JvmField val EXTERNAL_ORIGIN = externalOriginColumn
        @JvmField val CLIENT_ID = clientIdColumn
        @JvmField val STEPS = stepsColumn
        @JvmField val DURATION = durationColumn
        @JvmField val DISTANCE = distanceColumn
        @JvmField val SPEED = speedColumn
        @JvmField val SET_TYPE = setTypeColumn
        /**
         * The Java-facing names here differ from the stored column text for set data: REPS_IN_SETS
         * is reps, SECONDS_IN_SETS is seconds_in_sets and WEIGHTS_IN_SETS is weights.
         */
        @JvmField val REPS_IN_SETS = repsColumn
        @JvmField val SECONDS_IN_SETS = secondsInSetsColumn
        @JvmField val WEIGHTS_IN_SETS = weightsColumn
        @JvmField val RESTS_AFTER_SETS = restsAfterSetsColumn
        @JvmField val LINKED_TO_NEXT_IN_ORDER = linkedToNextInOrderColumn
        @JvmField val PLAN_INST_LOCAL_ID = planInstLocalIdColumn
        @JvmField val PLAN_INST_ID = planInstIdColumn
        @JvmField val PLAN_DEFINITION_LOCAL_ID = planDefinitionLocalIdColumn
        @JvmField val PLAN_ID = planIdColumn
        @JvmField val DAY_ID = dayIdColumn
        @JvmField val MODIFIED = modifiedColumn
        @JvmField val TIMESTAMP = timestampColumn
        @JvmField val ORD = ordColumn
        @JvmField val DIRTY = dirtyColumn
        @JvmField val DELETED = deletedColumn
    }
}
