/*
 * Downloads the body metric definitions changed since the SYVEVIO_DEFINITION sync point and hands
 * them to BodyMetricSaver. The response is parsed with LoganSquare, mapped by definitionConverter
 * and saved inside flatMap, so the step waits for the save and its count becomes the success
 * value. The sync point moves to the start time only after the save succeeds, so any failure
 * leaves it in place for the next run.
 */
package app.fitness.common.core.model.sync.task.bodymetricdefinition;

import com.bluelinelabs.logansquare.LoganSquare;

import app.barcode.result.ResultDataSource;
import app.data.bodymetric.operation.BodyMetricSaver;
import app.measure.Timestamp;
import app.model.bodymetric.BodyMetricDefinitionMapper;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponse;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for body metric definitions: reads the ones changed since the SYVEVIO_DEFINITION
 * sync point into the bodymetricdef table, then moves the sync point on.
 */
public class BodyMetricDefinitionSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public BodyMetricDefinitionMapper definitionConverter;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            long syncFrom = ClubTypeUpdater.idOf(ClubType.SYVEVIO_DEFINITION).id;
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "bodymetricdefinition?sync_from=" + syncFrom;
                }
            }).flatMap(response -> {
                try {
                    BodyMetricDefinitionApiResponse definitions = LoganSquare.parse(response.body, BodyMetricDefinitionApiResponse.class);
                    return new BodyMetricSaver(definitionConverter.map(definitions.getResults())).save();
                } catch (Exception e) {
                    // Parse or mapping failures become an error Single, so they reach the
                    // subscriber's onError through the stream instead of being thrown.
                    return Single.<Integer>error(e);
                }
            }).subscribe(saved -> {
                ClubTypeUpdater.update(ClubType.SYVEVIO_DEFINITION, syncStarted);
                subscriber.onSuccess(saved);
            }, subscriber::onError);
        }
    }
}
