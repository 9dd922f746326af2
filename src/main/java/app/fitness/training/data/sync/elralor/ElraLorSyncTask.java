package app.fitness.training.data.sync.elralor;

import java.util.ArrayList;
import java.util.List;

import app.android.common.core.data.api.paging.PagedSource;
import app.barcode.result.model.TimestampedResponse;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.plan.definition.ElraLorWriter;
import app.sync2.ApiErrorHandler;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import i.a.b.a.b.visibility.ElraLor;
import i.a.b.a.c.elralor.fetch.ElraLorFetcher;
import i.a.b.a.c.elralor.request.ElraLorRequest;
import rx.Single;
import rx.SingleSubscriber;
import z2.p;

/**
 * The sync step for plan definitions: fetches the ones changed since the last sync page by page,
 * stores them (a known plan id replaces its row) and keeps the PLAN_DEFINITION_CLUB sync point.
 */
public class ElraLorSyncTask extends BaseSyncTask {

    public ElraLorFetcher elraLorFetcher;
    public ElraLorWriter elraLorWriter;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            Single<Integer> stored = Single.create(new PagedSource<ElraLor>(100) {
                @Override
                public Single<TimestampedResponse> loadPage(int page, int maxResults) {
                    return elraLorFetcher.dataSource.fetch(new ElraLorRequest(page, maxResults, null, null));
                }

                @Override
                public Single<List<ElraLor>> toActivities(TimestampedResponse apiResponse) {
                    return elraLorFetcher.mapResponse(Single.just(apiResponse));
                }
            }).flatMap(planDefinitions -> elraLorWriter.insertPlanDefinitions(new ArrayList<ElraLor>(planDefinitions)));
            stored.subscribe(inserted -> {
                        ClubTypeUpdater.update(ClubType.PLAN_DEFINITION_CLUB, syncStarted);
                        subscriber.onSuccess(inserted);
                    }, new ApiErrorHandler(p.of(subscriber)));
        }
    }
}
