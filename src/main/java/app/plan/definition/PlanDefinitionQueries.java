/*
 * Reads plan definitions from the local plan_definition table. buildSql turns a WorkoutFilter into
 * SQL through PlanDefinitionQueryBuilder, choosing which origins to include from the filter and
 * the club features; selectByFilter and countByFilter run that SQL as a list or a count. The id
 * lookups build a query, go through selectPlans, which maps each cursor with the injected
 * planDefinitionMapper, and keep the first row. getNextOrder finds the next free order value, and
 * selectPlansWithActivities attaches activities through PlanDefinitionSorter. All injected fields
 * must be set before these methods run.
 */
package app.plan.definition;

import android.database.Cursor;

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import activity.db.ActivityQueries;
import i.a.b.a.b.visibility.PlanDefinition;
import app.database.query.CursorListMapper;
import app.database.query.RawQuery;
import app.database.query.QueryBuilder;
import app.android.base.common.data.db.operation.RawDatabaseOperation;
import workout.filter.WorkoutFilter;
import app.android.base.common.feature.db.subscribedcontent.SubscribedContentRepository;
import app.activity.category.ActivityCategory;
import app.club.features.ClubFeatures;
import app.android.base.common.feature.model.content.ContentType;
import app.common.base.domain.data.entity.plan.WorkoutPlanItem;
import app.android.shared.support.lib.util.collection.CollectionUtils;

import rx.Single;
import z2.j;
import rx.functions.Func1;

import app.util.helpers.CommonHelpers;

public final class PlanDefinitionQueries extends RawQuery<PlanDefinition> {

    /**
     * Turns cursor rows into PlanDefinition objects for every list query here.
     */
    @Inject
    public PlanDefinitionMapper planDefinitionMapper;
    /**
     * Handed to each PlanDefinitionSorter so it can fetch the activities of each plan.
     */
    @Inject
    public ActivityQueries activityRepository;
    /**
     * Decides whether platform and club workouts may appear in filtered results.
     */
    @Inject
    public ClubFeatures clubFeatures;
    /**
     * Supplies the subscribed club ids written into the visibility clause.
     */
    @Inject
    public SubscribedContentRepository subscribedContentRepository;

    /**
     * Builds SQL based on a filter.
     * @return the raw SQL.
     */
    public final String buildSql(WorkoutFilter workoutFilter,
            @Nullable Integer limit,
            PlanDefinitionQueryBuilder.QueryType queryType) {
        Set<String> excludedEquipmentNames = workoutFilter.excludedEquipmentNames;

        PlanDefinitionQueryBuilder.Visibility[] defaultVisibilities = {PlanDefinitionQueryBuilder.Visibility.CREATED_BY_USER};
        // Created-by-user is always included; platform and club content are added only when the
        // filter does not restrict to own content.
        final HashSet<PlanDefinitionQueryBuilder.Visibility> visibilityFields = new LinkedHashSet<>(CollectionUtils.mapCapacity(1));
        // The set starts with CREATED_BY_USER, and as a LinkedHashSet it keeps insertion order,
        // which becomes the order of the OR terms in the built SQL.
        CollectionUtils.toCollection(defaultVisibilities, visibilityFields);
        // With an empty set, build() adds no club_id IN term at all.
        Set clubIds = SetsKt.emptySet();

        // With showOnlyCreatedByMe true neither feature flag is consulted, and the visibility
        // clause is just created_by_user = 1.
        if (!workoutFilter.showOnlyCreatedByMe) {
            if (clubFeatures.isPlatformContentEnabled()) {
                visibilityFields.add(PlanDefinitionQueryBuilder.Visibility.PLATFORM);
            }

            if (clubFeatures.isClubContentEnabled()) {
                visibilityFields.add(PlanDefinitionQueryBuilder.Visibility.CLUB);
                // Club ids stay empty unless club content is enabled and the filter allows it.
                clubIds = subscribedContentRepository.getSubscribedIds(ContentType.WORKOUTS);
            }
        }

        PlanDefinitionQueryBuilder builder = new PlanDefinitionQueryBuilder(queryType);
        builder.searchQuery = workoutFilter.searchQuery;

        // The filter's excluded equipment names are handed to the builder as its equipment names.
        builder.equipmentNames = excludedEquipmentNames;

        // With both features on and subscribed ids 7 and 9, build() yields created_by_user = 1 OR
        // (created_by_user = 0 AND club_id IS NULL) OR (created_by_user = 0 AND club_id IS NOT
        // NULL) OR club_id IN (7, 9).
        builder.setVisibility(visibilityFields, clubIds);

        List<WorkoutPlanItem> goals = workoutFilter.goals;
        // A null goal list or difficulty leaves the builder's null default, so build() adds no
        // condition for it.
        if (goals != null) {
            builder.goals = (goals);
        }

        ActivityCategory difficulty = workoutFilter.difficulty;
        if (difficulty != null) {
            builder.difficulty = (difficulty);
        }

        // A null limit leaves the builder limit unset.
        if (limit != null) {
            int limit_ = limit;
            builder.limit = (limit_);
        }

        // The result is one SQL string with the filter values written into it, not bound as
        // arguments.
        return builder.build();
    }

    @NotNull
    public final Single<PlanDefinition> selectByLocalId(long localId) {
        // _id is the table's primary key, so at most one row matches; with no match
        // FirstItemMapper emits null.
        QueryBuilder requestBuilder = CommonHelpers.newRequestBuilder();
        requestBuilder.addList("FROM", new String[]{PlanDefinitionTable.TABLE});
        requestBuilder.addComparison("WHERE", PlanDefinitionTable.LOCAL_ID);
        requestBuilder.whereEquals(localId);
        QueryBuilder.SqlQuery query = requestBuilder.build();
        Single<List<PlanDefinition>> plans = selectPlans(query);
        // Maps the list to one plan taken from the matching rows.
        return plans.map(FirstItemMapper.INSTANCE);
    }

    @NotNull
    public final Single<PlanDefinition> selectByRemoteId(long remoteId) {
        // plan_id is declared UNIQUE, so at most one row matches a remote id; an unknown id gives
        // null.
        QueryBuilder requestBuilder = CommonHelpers.newRequestBuilder();
        requestBuilder.addList("FROM", new String[]{PlanDefinitionTable.TABLE});
        requestBuilder.addComparison("WHERE", PlanDefinitionTable.REMOTE_ID);
        requestBuilder.whereEquals(remoteId);
        QueryBuilder.SqlQuery query = requestBuilder.build();
        Single<List<PlanDefinition>> plans = selectPlans(query);
        return plans.map(FirstItemMapper.INSTANCE);
    }

    @NotNull
    public final Single<List<PlanDefinition>> selectByFilter(@NotNull WorkoutFilter workoutFilter, @Nullable Integer limit) {
        // The same filter SQL serves both listing and counting; only the query type differs.
        String query = buildSql(workoutFilter, limit, PlanDefinitionQueryBuilder.QueryType.PLAN_DEFINITION);
        // The SQL runs as a raw database operation, and CursorListMapper turns the cursor into
        // plans using the injected mapper, in ord then name order.
        Single<Cursor> cursor = new RawDatabaseOperation(query).get();
        return cursor.map(new CursorListMapper<>(planDefinitionMapper));
    }

    @NotNull
    public final Single<Integer> countByFilter(WorkoutFilter workoutFilter, @Nullable Integer limit) {
        // The COUNT type keeps the same WHERE clause, selects COUNT(0) AS count and drops the
        // ORDER BY.
        String query = buildSql(workoutFilter, limit, PlanDefinitionQueryBuilder.QueryType.COUNT);
        Single<Cursor> cursor = new RawDatabaseOperation(query).get();
        // Reads the "count" column, so the count query must alias its result to that name.
        return cursor.map(new CountMapper<>(this));
    }

    /**
     * Emits one more than the highest ord among the matching rows, so a plan given this value
     * sorts after them under the ORDER BY ord of listing queries.
     */
    public final Single<Integer> getNextOrder() {
        QueryBuilder builder = new QueryBuilder();
        builder.selectMax(PlanDefinitionTable.ORD);
        builder.addList("FROM", new String[]{PlanDefinitionTable.TABLE});
        // Only visible, non-dirty rows for the club id count toward the current maximum order.
        CommonHelpers.configureRequestInt(builder, "WHERE", PlanDefinitionTable.VISIBLE, 1);
        CommonHelpers.configureRequestWithDetailsAlt(builder, "AND", PlanDefinitionTable.CLUB_ID, builder,
                "QueryBuilder()\n      \u2026nDefinitionTable.CLUB_ID)");
        return CommonHelpers.buildSingleFromDetails(
                CommonHelpers.buildRequestWithInt(builder, "AND", PlanDefinitionTable.DIRTY, 0))
                .map(new NextOrderMapper());
    }

    /**
     * Shared by the id lookups and selectPlansWithActivities; the query's cursor goes to a
     * CursorListMapper over planDefinitionMapper, which must already be injected.
     */
    public final j<List<PlanDefinition>> selectPlans(QueryBuilder.SqlQuery query) {
        j<Cursor> cursor = CommonHelpers.buildSingleFromDetails(query);
        return cursor.d(new CursorListMapper<>(planDefinitionMapper));
    }

    /**
     * A fresh PlanDefinitionSorter is made per call, so its shared plans list never mixes the
     * plans of two calls.
     */
    public final Single<List<PlanDefinition>> selectPlansWithActivities(QueryBuilder.SqlQuery query) {
        Single<List<PlanDefinition>> plans = selectPlans(query);
        return plans.flatMap(new PlanDefinitionSorter(activityRepository));
    }

    /**
     * Turns the max-order cursor into the next order number and closes the cursor.
     */
    public final class NextOrderMapper implements Func1<Cursor, Integer> {

        @Override
        public Integer call(Cursor cursor) {
            // Starts at 1, used when the cursor has no row.
            int i = 1;

            // Only the first row is read, because a MAX query without GROUP BY returns one row.
            if (cursor.moveToFirst()) {
                String maxLabel = String.format("max(%s)", PlanDefinitionTable.ORD);
                // The column is looked up by the literal label "max(<column>)", which must match
                // what selectMax generates.
                int max = cursor.getInt(cursor.getColumnIndexOrThrow(maxLabel));

                // With a maximum order of 4 the next order is 5; a null max reads as 0, giving 1.
                i = max + 1;
            }

            // The cursor is closed on both the row and the no-row paths before the value is
            // returned.
            cursor.close();
            return i;
        }
    }
}
