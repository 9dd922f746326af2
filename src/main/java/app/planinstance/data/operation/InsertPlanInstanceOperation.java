/*
 * Writes plan instances into plan_instance, one per executeItem call, and returns 1 when a row was
 * written and 0 otherwise. Invalid instances are only logged. For a valid instance the columns are
 * built straight from its fields. When it has a remote id but no local id, the existing row with
 * that remote id is looked up so the replace lands on that row. After a successful write, the row
 * id is stored back into the instance's localId.
 */
package app.planinstance.data.operation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.plan.sync.Logger;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.activity.core.model.planinstance.PlanInstanceMapper;
import app.database.query.QueryBuilder;
import app.android.common.structure.data.database.operation.ListWriteOperation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.helpers.CommonHelpers;

/**
 * Inserts or replaces plan instances one by one and counts the rows written.
 */
public final class InsertPlanInstanceOperation extends ListWriteOperation<PlanInstance> {
    /**
     * Created in the constructor; executeItem only checks it for null and builds the values
     * itself.
     */
    public PlanInstanceMapper planInstanceMapper;

    public InsertPlanInstanceOperation(List<PlanInstance> list) {
        super(list);
        this.planInstanceMapper = new PlanInstanceMapper();
    }

    @Override
    public int executeItem(PlanInstance planInstance) {
        // Invalid instances are logged with their ids and skipped, counting 0.
        if (planInstance.isValid()) {
            ContentValues contentValues;
            PlanInstanceMapper planInstanceMapper = this.planInstanceMapper;
            if (planInstanceMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bribeRioMapper");
                throw null;
            }
            contentValues = new ContentValues();
            // A null remote id is stored as NULL, which is what the unsynced-instance query
            // selects on.
            contentValues.put("plan_inst_id", planInstance.planInstanceId);
            contentValues.put("local_plan_definition_id", planInstance.localPlanDefinitionId);
            contentValues.put("remote_plan_definition_id", planInstance.remotePlanDefinitionId);
            // The helper stores the dates as long values under the given column names.
            CommonHelpers.putLongValue(planInstance.startDate, contentValues, "start_date");
            CommonHelpers.putLongValue(planInstance.endDate, contentValues, "end_date");
            contentValues.put("user_id", Integer.valueOf(planInstance.userId));
            // Flags become 1 or 0, the values the sync queries test with dirty = 1 and deleted =
            // 0.
            contentValues.put("deleted", Integer.valueOf(planInstance.deleted ? 1 : 0));
            contentValues.put("dirty", Integer.valueOf(planInstance.dirty ? 1 : 0));
            // Reuse the existing local row for a plan instance that is only known by its remote id
            if (planInstance.localId == null && planInstance.planInstanceId != null) {
                // If a row with the same plan_inst_id exists, its _id is reused, so the replace
                // overwrites that row instead of adding a duplicate.
                Number queryForUUId;
                QueryBuilder queryBuilder = new QueryBuilder();
                queryBuilder.select("_id");
                queryBuilder.addList("FROM", "plan_instance");
                queryBuilder.addComparison("WHERE", "plan_inst_id");
                queryBuilder.whereEquals(planInstance.planInstanceId);
                queryBuilder.limit(1);
                QueryBuilder.SqlQuery build = queryBuilder.build();
                SQLiteDatabase sQLiteDatabase = this.database;
                Intrinsics.checkExpressionValueIsNotNull(build, "query");
                // The query takes no bind arguments, so the id is written into the SQL text by the
                // builder.
                Cursor rawQuery = sQLiteDatabase.rawQuery(build.sql, null);
                if (rawQuery.moveToFirst()) {
                    // Example: if row _id 12 has plan_inst_id 42, an instance with no local id and
                    // remote id 42 gets _id 12, the replace rewrites row 12, and localId becomes
                    // 12.
                    queryForUUId = Long.valueOf(rawQuery.getLong(rawQuery.getColumnIndex("_id")));
                } else {
                    queryForUUId = null;
                }
                // The cursor is closed before the insert, whether or not a row was found.
                rawQuery.close();
                if (queryForUUId != null) {
                    contentValues.put("_id", Long.valueOf(queryForUUId.longValue()));
                }
            }
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE: a matching row is deleted
            // and reinserted. The method returns the new row id, or -1 on failure.
            long insertWithOnConflict = this.database.insertWithOnConflict("plan_instance", null, contentValues, 5);
            // When localId was already set, no _id is in the values and the lookup above is
            // skipped, so the row id is whatever the insert returns.
            if (insertWithOnConflict > 0) {
                // On success the caller's object takes the row id as its local id, so later
                // updates by _id find it.
                planInstance.localId = insertWithOnConflict;
            }
            // A result of -1 means nothing was written, so localId is kept and the count is 0.
            if (insertWithOnConflict > 0) {
                return 1;
            }
            return 0;
        }
        Logger.log("Remote id", CommonHelpers.newBuilderString("").append(planInstance.planInstanceId).toString());
        Logger.log("Plan remote id", String.valueOf(planInstance.remotePlanDefinitionId));
        // Both ids are logged just before this line, so the rejected instance can be identified.
        Logger.log("Invalid Plan Instance");
        return 0;
    }
}
