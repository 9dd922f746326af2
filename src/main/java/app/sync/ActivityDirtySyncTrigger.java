/*
 * Checks, each time it is subscribed to, whether the activity-instance table holds rows that still
 * need syncing, and if so starts the plan-and-activity send task. call builds a distinct-id count
 * query and turns the count into a boolean with HasActivitiesMapper. It then hands that boolean to
 * SyncIfChangedFunc, which either runs the send task or emits zero. The work is given
 * Schedulers.io(), and the outcome goes to a DirtySyncCompletionSubscriber and a SyncErrorHandler,
 * both wrapping the incoming subscriber.
 */
package app.sync;

import activity.db.ActinstTable;
import activity.db.HasActivitiesMapper;
import app.database.query.QueryBuilder;

import kotlin.jvm.internal.Intrinsics;
import rx.schedulers.Schedulers;


import z2.j;
import z2.p;

/**
 * Syncs the activities that are marked dirty or deleted in the database, if there are any.
 */
public final class ActivityDirtySyncTrigger<T> implements j.f {

    /**
     * Holds the lateinit-style references read here and by SyncIfChangedFunc, which takes
     * sendPlanAndActivitySyncTask from it.
     */
    public final FoodTrackerSyncCondition repositories;

    public ActivityDirtySyncTrigger(FoodTrackerSyncCondition repositories) {
        this.repositories = repositories;
    }

    @Override
    public final void call(Object obj) {
        p subscriber = (p) obj;
        DirtySyncCompletionSubscriber dirtySyncCompletionSubscriber = new DirtySyncCompletionSubscriber(subscriber, subscriber, "activity dirty sync finished");
        SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
        // activityRepository must be set before call runs; if it is null, Kotlin's
        // uninitialized-property exception naming it is thrown.
        if (this.repositories.activityRepository != null) {
            StringBuilder builder = x0.b.c.a.a.P(" AND (", '(');
            // Matches three kinds of row: a non-null actinst id that is dirty, a non-null actinst
            // id that is deleted, and a null actinst id that is not deleted.
            builder.append(ActinstTable.actinstIdColumn).append(" IS NOT NULL AND ").append(ActinstTable.dirtyColumn).append(" = 1) ").append("OR ").append('(').append(ActinstTable.actinstIdColumn).append(" IS NOT NULL AND ").append(ActinstTable.deletedColumn).append(" = 1) ").append("OR ").append('(').append(ActinstTable.actinstIdColumn).append(" IS NULL AND ");
            String whereClause = x0.b.c.a.a.F(builder, ActinstTable.deletedColumn, " = 0)", ")");
            QueryBuilder query = new QueryBuilder();
            // Only the count matters, so one distinct _id per matching row is enough.
            query.selectCountDistinct("_id");
            query.addList("FROM", new String[]{ActinstTable.tableName});
            x0.b.c.a.a.u0(query, "WHERE", ActinstTable.timestampColumn, query, "SqlQueryBuilder()\n      \u2026        .where(TIMESTAMP)");
            // The condition text is appended as a raw part straight after the timestamp part, so
            // its leading text must fit onto that WHERE.
            query.parts.add(whereClause);
            j hasDirtyActivities = x0.b.c.a.a.Z(query.build()).d(HasActivitiesMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(hasDirtyActivities, "SelectDatabaseOperation(\u2026  count > 0\n            }");
            // This trigger is passed in so the function can reach repositories when a true flag
            // arrives.
            hasDirtyActivities.b(new SyncIfChangedFunc(this)).e(Schedulers.io()).l(Schedulers.io()).k(dirtySyncCompletionSubscriber, errorHandler);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
        throw null;
    }
}
