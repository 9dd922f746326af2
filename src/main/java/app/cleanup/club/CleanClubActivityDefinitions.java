/*
 * Clean task that selects activity definitions and deletes them. It builds a query on
 * ActivityDefTable with a WHERE on CLUB_ID followed by whereNotNull. It runs that query through
 * activityDefinitionRepository.selectDefinitions and chains DeleteActivityDefinitionsMapper onto
 * the resulting single with b. The chain is then registered with a ResetAction for
 * ClubType.ACTIVITY_DEFINITION_CLUB. Both fields must be assigned first: the repository here, and
 * the data mapper when the mapper runs.
 */
package app.cleanup.club;

import app.database.query.QueryBuilder;
import app.cache.clean.CleanTask;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.util.helpers.CommonHelpers;
import app.db.activitydef.ActivityDefTable;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.db.activitydef.ActivityDefinitionRepository;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.p;

public final class CleanClubActivityDefinitions extends CleanTask {

    public ActivityDefinitionDataMapper activityDefinitionDataMapper;

    public ActivityDefinitionRepository activityDefinitionRepository;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        // A null subscriber makes checkNotNullParameter throw NullPointerException before any
        // query is built.
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }

        ResetAction action = new ResetAction(singleSubscriber, "clean club activity definitions", ClubType.ACTIVITY_DEFINITION_CLUB);
        ActivityDefinitionRepository activityDefinitionRepository = this.activityDefinitionRepository;
        // The repository must be assigned before call. If it is not,
        // UninitializedPropertyAccessException is thrown and nothing is queried.
        if (activityDefinitionRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionRepository");
            throw null;
        }

        QueryBuilder queryBuilder = x0.b.c.a.a.c();

        String[] tables = new String[]{ActivityDefTable.TABLE};
        queryBuilder.addList("FROM", tables);

        queryBuilder.addComparison("WHERE", ActivityDefTable.CLUB_ID);
        Intrinsics.checkExpressionValueIsNotNull(queryBuilder, "SqlQueryBuilder()\n      \u2026          .where(CLUB_ID)");

        queryBuilder.whereNotNull();

        QueryBuilder.SqlQuery query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");

        j single = activityDefinitionRepository.selectDefinitions(query).b(new DeleteActivityDefinitionsMapper<>(this));
        Intrinsics.checkExpressionValueIsNotNull(single, "activityDefinitionReposi\u2026nDataMapper.delete(it) })");
        CommonHelpers.registerObserver(single, action);
    }
}
