/*
 * Builds a query Single with CommonHelpers.buildSingleFromDetails and turns its cursor into a list
 * of PlanInstance with a CursorListMapper over the mapper field.
 */
package app.db.plan;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.android.activity.core.model.planinstance.PlanInstanceMapper;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.database.query.RawQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

import app.util.helpers.CommonHelpers;

/**
 * Runs a query and maps every cursor row to a PlanInstance.
 */
public final class PlanInstanceSelectOperation extends RawQuery<PlanInstance> {
    /**
     * Must be set before selectPlanInstances is called, or it throws an uninitialized property
     * exception.
     */
    public PlanInstanceMapper mapper;

    public final j<List<PlanInstance>> selectPlanInstances(QueryBuilder.SqlQuery sqlQuery) {
        j single = CommonHelpers.buildSingleFromDetails(sqlQuery);
        // The field is read once into a local, so the mapping uses the mapper present at this
        // call; the query Single has already been built when a missing mapper makes the check
        // below throw.
        PlanInstanceMapper mapper = this.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        // The mapping happens only when the Single is subscribed to.
        j d = single.d(new CursorListMapper<>(mapper));
        // Throws IllegalStateException if the mapped value is null, so the method never returns
        // null.
        Intrinsics.checkExpressionValueIsNotNull(d, "SelectDatabaseOperation(…EntitiesFunction(mapper))");
        return d;
    }
}
