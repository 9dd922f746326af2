/*
 * Writes plan definitions to the local table through operation classes: batch inserts, deletes by
 * local id, and updates matched on the _id column. savePlanDefinition either flags a plan for sync
 * or deletes it, depending on whether the plan has a remote id. Each method returns the single
 * from its operation's get().
 */
package app.plan.definition;

import android.content.ContentValues;

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

import app.android.activity.domain.db.activity.ActivityDataMapper;
import app.android.activity.domain.db.plandefinition.operation.DeletePlanDefinitionsByLocalId;
import app.android.activity.domain.db.plandefinition.operation.InsertPlanDefinitions;
import app.android.activity.domain.db.plandefinition.operation.UpdatePlanDefinition;
import i.a.b.a.b.visibility.PlanDefinition;
import app.database.query.ColumnFilter;
import app.android.shared.support.lib.util.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;

public final class PlanDefinitionWriter extends ColumnFilter {

    @Inject
    public PlanDefinitionMapper planDefinitionMapper;
    @Inject
    public ActivityDataMapper activityDataMapper;

    /**
     * A plan known to the server is only marked dirty and modified so the change can sync; a
     * local-only plan is deleted.
     */
    public final Single<Integer> savePlanDefinition(@NotNull PlanDefinition definition) {
        Single<Integer> varibleReturn;

        // A plan with remoteId 12 gets an update of its own row, and one with a null remoteId goes
        // through the batch delete.
        if (definition.remoteId != null) {
            ContentValues values = new ContentValues();
            values.put(PlanDefinitionTable.DIRTY, 1);
            values.put(PlanDefinitionTable.MODIFIED, 1);
            // Dirty and modified are both set to 1 for this local id.
            varibleReturn = updatePlanDefinition(values, definition.localId);
        } else {
            varibleReturn = deletePlanDefinition(definition);
        }
        return varibleReturn;
    }

    /**
     * The whole list goes to one InsertPlanDefinitions operation.
     */
    public final Single<Integer> insertPlanDefinitions(@NotNull List<PlanDefinition> planDefinitions) {
        return new InsertPlanDefinitions((planDefinitions)).get();
    }

    public final Single<Integer> deletePlanDefinition(@NotNull PlanDefinition planDefinition) {
        // Wraps the single plan in a list to reuse the batch delete.
        return deletePlanDefinitions(CollectionUtils.listOf(planDefinition));
    }

    public final Single<Integer> deletePlanDefinitions(@NotNull List<PlanDefinition> planDefinitions) {
        return new DeletePlanDefinitionsByLocalId(planDefinitions).get();
    }

    /**
     * The where clause and its arguments come from ColumnFilter helpers for the _id column, with
     * localId as the value.
     */
    public final Single<Integer> updatePlanDefinition(ContentValues values, Long localId) {
        // Builds a match on the local id column for the update.
        String where = getWhereClauseById(PlanDefinitionTable.LOCAL_ID, localId);
        String[] args = getWhereArgsById(localId);
        // Emits the count from the update operation.
        return new UpdatePlanDefinition(values, where, args).get();
    }
}
