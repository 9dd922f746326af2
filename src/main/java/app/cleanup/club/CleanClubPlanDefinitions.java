/*
 * Clean task that deletes plan definitions and then drops a stored preference key. It builds a
 * query on PlanDefinitionTable with a WHERE on CLUB_ID plus whereNotNull and runs it through
 * planDefinitionRepository.selectPlans. The resulting list goes through b to
 * PlanDefinitionsMapper, which calls deletePlanDefinitions on planDefinitionDataMapper. That chain
 * is handed to E0 with a ResetAction for ClubType.PLAN_DEFINITION_CLUB. Both fields must be
 * assigned before call runs.
 */
package app.cleanup.club;

import app.AppConfig;
import app.database.query.QueryBuilder;
import app.cache.clean.CleanTask;
import app.sync2.ClubType;
import app.sync2.ResetAction;
import app.plan.definition.PlanDefinitionQueries;
import app.plan.definition.PlanDefinitionTable;
import app.plan.definition.PlanDefinitionWriter;
import platform.app.common.BaseApplication;
import platform.app.common.BaseApplication.Preferences;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.p;
import z2.t.g;

public final class CleanClubPlanDefinitions extends CleanTask {

    public PlanDefinitionQueries planDefinitionRepository;

    public PlanDefinitionWriter planDefinitionDataMapper;

    /**
     * As an inner class it reads planDefinitionDataMapper from the enclosing task when call runs,
     * not when it is constructed. An assignment made after construction is therefore still seen.
     */
    public final class PlanDefinitionsMapper implements g {
        public PlanDefinitionsMapper() {
        }

        @Override
        public Object call(Object o) {
            List planDefinitions = (List) o;
            // A null list throws NullPointerException, and an unset data mapper throws
            // UninitializedPropertyAccessException.
            if (planDefinitions != null) {
                PlanDefinitionWriter planDefinitionDataMapper = CleanClubPlanDefinitions.this.planDefinitionDataMapper;
                if (planDefinitionDataMapper != null) {
                    return planDefinitionDataMapper.deletePlanDefinitions(planDefinitions);
                }
                Intrinsics.throwUninitializedPropertyAccessException("elraLorDataMapper");
                throw null;
            }
            Intrinsics.checkNotNullParameter(null, "planDefinitions");
            throw null;
        }
    }

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }

        ResetAction action = new ResetAction(singleSubscriber, "clean club plan definitions", ClubType.PLAN_DEFINITION_CLUB);
        PlanDefinitionQueries planDefinitionRepository = this.planDefinitionRepository;
        if (planDefinitionRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("elraLorRepository");
            throw null;
        }

        QueryBuilder queryBuilder = x0.b.c.a.a.c();

        String[] tables = new String[]{PlanDefinitionTable.TABLE};
        queryBuilder.addList("FROM", tables);

        queryBuilder.addComparison("WHERE", PlanDefinitionTable.CLUB_ID);
        Intrinsics.checkExpressionValueIsNotNull(queryBuilder, "SqlQueryBuilder()\n      \u2026nDefinitionTable.CLUB_ID)");

        queryBuilder.whereNotNull();
        QueryBuilder.SqlQuery query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");

        x0.b.c.a.a.E0(planDefinitionRepository.selectPlans(query).b(new PlanDefinitionsMapper()), action);

        // This runs after E0 returns. The method does not inspect the deletion's outcome before
        // removing the PLAN_DEFINITION_SUBSCRIBED_CLUB key from the app preferences.
        Preferences appConfig = BaseApplication.AppContext;
        String key = ClubType.PLAN_DEFINITION_SUBSCRIBED_CLUB.getKey();
        AppConfig.removeKey(appConfig.preferences, key);

    }
}
