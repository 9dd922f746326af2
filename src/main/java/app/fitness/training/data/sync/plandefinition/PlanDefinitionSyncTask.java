/*
 * Sync, once subscribed, gathers the definitions through a PagedSource. Its loadPage asks the
 * fetcher's data source for one page, and its toActivities maps that page's response through the
 * same fetcher. The gathered list is copied into a new ArrayList and goes to the writer in a
 * single insert. Only the insert's success moves the sync point and reports its count; an error
 * from any page or from the insert goes to ApiErrorHandler with the subscriber instead.
 */
package app.fitness.training.data.sync.plandefinition;

import java.util.ArrayList;
import java.util.List;

import app.android.common.core.data.api.paging.PagedSource;
import app.barcode.result.model.TimestampedResponse;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.plan.definition.PlanDefinitionWriter;
import app.sync2.ApiErrorHandler;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import i.a.b.a.b.visibility.PlanDefinition;
import i.a.b.a.c.plandefinition.fetch.PlanDefinitionFetcher;
import i.a.b.a.c.plandefinition.request.PlanDefinitionRequest;
import rx.Single;
import rx.SingleSubscriber;
import z2.p;

/**
 * The sync step for plan definitions: fetches the ones changed since the last sync page by page,
 * stores them (a known plan id replaces its row) and keeps the PLAN_DEFINITION_CLUB sync point.
 */
public class PlanDefinitionSyncTask extends BaseSyncTask {

    public PlanDefinitionFetcher planDefinitionFetcher;
    public PlanDefinitionWriter planDefinitionWriter;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            // Taken before the first page is asked for, so a definition changed on the server
            // while paging runs falls after the stored point and comes again next time.
            Timestamp syncStarted = Timestamp.Companion.now();
            Single<Integer> stored = Single.create(new PagedSource<PlanDefinition>(100) {
                @Override
                public Single<TimestampedResponse> loadPage(int page, int maxResults) {
                    return planDefinitionFetcher.dataSource.fetch(new PlanDefinitionRequest(page, maxResults, null, null));
                }

                @Override
                public Single<List<PlanDefinition>> toActivities(TimestampedResponse apiResponse) {
                    return planDefinitionFetcher.mapResponse(Single.just(apiResponse));
                }
            }).flatMap(planDefinitions -> planDefinitionWriter.insertPlanDefinitions(new ArrayList<PlanDefinition>(planDefinitions)));
            stored.subscribe(inserted -> {
                        // This never runs on failure, so the sync point keeps its old value and
                        // the next run asks from there again.
                        ClubTypeUpdater.update(ClubType.PLAN_DEFINITION_CLUB, syncStarted);
                        subscriber.onSuccess(inserted);
                    }, new ApiErrorHandler(p.of(subscriber)));
        }
    }
}
