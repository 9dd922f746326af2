/*
 * Changes plan_instance rows through UpdateOperation and DeleteByLocalIdOperation and returns each
 * operation's get(). The two mark methods build ContentValues for the dirty and deleted columns.
 * They target one row by its _id, using the where clause and args that ColumnFilter's toSelection
 * and toArgs make from the local id, and both go through updateWhere.
 */
package app.db.plan;

import android.content.ContentValues;

import app.planinstance.data.operation.DeleteByLocalIdOperation;
import app.planinstance.data.operation.UpdateOperation;
import app.android.activity.core.model.planinstance.PlanInstance;
import java.util.Collections;
import app.database.query.ColumnFilter;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

/**
 * Writes to the plan_instance table by building write operations; each method returns a Single
 * carrying the number of rows the operation reports.
 */
public final class PlanInstanceWriter extends ColumnFilter {
    public final j<Integer> updateWhere(ContentValues contentValues, String whereClauseById, String[] whereArgsById) {
        // The clause and args are passed on unchanged, so the caller must give one arg for each ?
        // in the clause.
        return new UpdateOperation(contentValues, whereClauseById, whereArgsById).get();
    }

    public final j<Integer> deletePlanInstance(PlanInstance planInstance) {
        if (planInstance == null) {
            // A null instance throws from checkNotNullParameter with bribeRio as the parameter
            // name; the throw after it is never reached.
            Intrinsics.checkNotNullParameter(null, "bribeRio");
            throw null;
        }
        // The one instance is wrapped in a single-element list because DeleteByLocalIdOperation is
        // built from a list.
        return new DeleteByLocalIdOperation(Collections.singletonList(planInstance)).get();
    }

    /**
     * Clears the dirty flag on the row whose _id is the instance's local id; a null local id is
     * passed straight to the where-clause helpers.
     */
    public final j<Integer> markPlanInstanceClean(PlanInstance planInstance) {
        if (planInstance == null) {
            Intrinsics.checkNotNullParameter(null, "bribeRio");
            throw null;
        }
        ContentValues values = new ContentValues();
        // 0 means the row no longer needs syncing.
        values.put("dirty", 0);
        Long localId = planInstance.localId;
        String whereClauseById = toSelection("_id", localId);
        Intrinsics.checkExpressionValueIsNotNull(whereClauseById, "getWhereClauseById(PlanI…eTable.LOCAL_ID, localId)");
        String[] whereArgsById = toArgs(localId);
        Intrinsics.checkExpressionValueIsNotNull(whereArgsById, "toArgs(localId)");
        // Only the dirty column changes; deleted and all other columns keep their values, so a
        // soft-deleted row stays deleted.
        j<Integer> updateWhere = updateWhere(values, whereClauseById, whereArgsById);
        Intrinsics.checkExpressionValueIsNotNull(updateWhere, "update(\n            cont…gsById(localId)\n        )");
        return updateWhere;
    }

    /**
     * Soft delete: the row stays but gets deleted = 1 and dirty = 1, so it is still present and
     * flagged as changed, unlike deletePlanInstance, which removes the row.
     */
    public final j<Integer> markPlanInstanceDeleted(Long localId) {
        // The local id is not checked for null here either; it goes to toSelection and toArgs as
        // given.
        ContentValues values = new ContentValues();
        Integer one = 1;
        values.put("dirty", one);
        values.put("deleted", one);
        String whereClauseById = toSelection("_id", localId);
        Intrinsics.checkExpressionValueIsNotNull(whereClauseById, "getWhereClauseById(PlanI…eTable.LOCAL_ID, localId)");
        String[] whereArgsById = toArgs(localId);
        Intrinsics.checkExpressionValueIsNotNull(whereArgsById, "toArgs(localId)");
        j<Integer> updateWhere = updateWhere(values, whereClauseById, whereArgsById);
        Intrinsics.checkExpressionValueIsNotNull(updateWhere, "update(\n            cont…gsById(localId)\n        )");
        return updateWhere;
    }
}
