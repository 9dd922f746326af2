package app.fitness.training.data.sync.activitydefinition;

import app.activitydefinition.request.ActivityDefinitionRequest;
import app.activitydefinition.uri.ActivityDefinitionUri;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for activity definitions: fetches the ones changed since the ACTIVITY_DEFINITION
 * sync point into the activitydef table, then moves the sync point on.
 */
public class ActivityDefinitionSyncTask extends BaseSyncTask {

    public ActivityDefinitionRequest activityDefinitionRequest;
    public ActivityDefinitionDataMapper activityDefinitionDataMapper;

    public Single<Number> sync() {
        return Single.create(new Sync());
    }

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            Single<Integer> stored = activityDefinitionRequest.fetchActivityDefinitions(new ActivityDefinitionUri())
                    .flatMap(definitions -> activityDefinitionDataMapper.insertActivityDefinitions(definitions));
            stored.subscribe(inserted -> {
                ClubTypeUpdater.update(ClubType.ACTIVITY_DEFINITION, syncStarted);
                subscriber.onSuccess(inserted);
            }, subscriber::onError);
        }
    }
}
