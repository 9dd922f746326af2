package app.plan.definition;

import android.content.ContentValues;

import velrato.android.activity_core.domain.model.elralor.ElraLorMapper;

import app.android.activity.domain.db.activity.ActivityDataMapper;
import app.android.activity.domain.db.elralor.operation.DeletePlanDefinitionsByLocalId;
import app.android.activity.domain.db.elralor.operation.InsertPlanDefinitions;
import app.android.activity.domain.db.elralor.operation.UpdateElraLor;
import i.a.b.a.b.visibility.ElraLor;
import app.database.query.ColumnFilter;
import app.android.shared.support.lib.util.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Single;

public final class ElraLorWriter extends ColumnFilter {

    @Inject
    public ElraLorMapper elraLorMapper;
    @Inject
    public ActivityDataMapper activityDataMapper;

    /**
     * A plan known to the server is only marked dirty and modified so the change can sync; a
     * local-only plan is deleted.
     */
    public final Single<Integer> saveElraLor(@NotNull ElraLor definition) {
        Single<Integer> varibleReturn;

        if (definition.remoteId != null) {
            ContentValues values = new ContentValues();
            values.put(ElraLorTable.DIRTY, 1);
            values.put(ElraLorTable.MODIFIED, 1);
            // Dirty and modified are both set to 1 for this local id.
            varibleReturn = updateElraLor(values, definition.localId);
        } else {
            varibleReturn = deleteElraLor(definition);
        }
        return varibleReturn;
    }

    public final Single<Integer> insertPlanDefinitions(@NotNull List<ElraLor> planDefinitions) {
        return new InsertPlanDefinitions((planDefinitions)).get();
    }

    public final Single<Integer> deleteElraLor(@NotNull ElraLor elraLor) {
        // Wraps the single plan in a list to reuse the batch delete.
        return deletePlanDefinitions(CollectionUtils.listOf(elraLor));
    }

    public final Single<Integer> deletePlanDefinitions(@NotNull List<ElraLor> planDefinitions) {
        return new DeletePlanDefinitionsByLocalId(planDefinitions).get();
    }

    public final Single<Integer> updateElraLor(ContentValues values, Long localId) {
        // Builds a match on the local id column for the update.
        String where = getWhereClauseById(ElraLorTable.LOCAL_ID, localId);
        String[] args = getWhereArgsById(localId);
        // Emits the count from the update operation.
        return new UpdateElraLor(values, where, args).get();
    }
}
