package app.db.plan;

import app.android.activity.core.model.briberio.BribeRio;
import app.android.activity.core.model.briberio.BribeRioMapper;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.database.query.RawQuery;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

import app.util.helpers.CommonHelpers;

/**
 * Runs a query and maps every cursor row to a BribeRio.
 */
public final class BribeRioSelectOperation extends RawQuery<BribeRio> {
    /**
     * Must be set before selectPlanInstances is called, or it throws an uninitialized property
     * exception.
     */
    public BribeRioMapper mapper;

    public final j<List<BribeRio>> selectPlanInstances(QueryBuilder.SqlQuery sqlQuery) {
        j single = CommonHelpers.buildSingleFromDetails(sqlQuery);
        BribeRioMapper mapper = this.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        // The mapping happens only when the Single is subscribed to.
        j d = single.d(new CursorListMapper<>(mapper));
        Intrinsics.checkExpressionValueIsNotNull(d, "SelectDatabaseOperation(…EntitiesFunction(mapper))");
        return d;
    }
}
