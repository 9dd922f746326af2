/*
 * fetch requests one list, inserts it and then moves that list's sync point. Sync chains three
 * fetch rounds with flatMap in the order general, club, own, and adds up the counts the inserts
 * return. Nothing runs until the Single from sync is subscribed. A failed request or insert sends
 * the error to onError, skips the later rounds and leaves that round's sync point where it was.
 */
package app.fitness.training.data.sync.activitydefinition;

import app.activitydefinition.request.ActivityDefinitionRequest;
import app.activitydefinition.uri.ActivityDefinitionClubUri;
import app.activitydefinition.uri.ActivityDefinitionMineUri;
import app.activitydefinition.uri.ActivityDefinitionUri;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.SimpleUri;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for activity definitions: fetches the general, club and own lists, each changed since
 * its sync point (ACTIVITY_DEFINITION, _CLUB, _MINE), into the activitydef table and moves that point on.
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
            // Example: inserts of 10, 2 and 5 give 12 after the club round and 17 to onSuccess.
            fetch(new ActivityDefinitionUri(), ClubType.ACTIVITY_DEFINITION)
                    .flatMap(general -> fetch(new ActivityDefinitionClubUri(), ClubType.ACTIVITY_DEFINITION_CLUB).map(club -> general + club))
                    .flatMap(count -> fetch(new ActivityDefinitionMineUri(), ClubType.ACTIVITY_DEFINITION_MINE).map(mine -> count + mine))
                    .subscribe(subscriber::onSuccess, subscriber::onError);
        }
    }

    private Single<Integer> fetch(SimpleUri uri, ClubType syncPoint) {
        // Taken before the request, so a definition changed on the server while the round runs
        // falls after the stored point and is fetched again next time.
        Timestamp syncStarted = Timestamp.Companion.now();
        return activityDefinitionRequest.fetchActivityDefinitions(uri)
                .flatMap(definitions -> activityDefinitionDataMapper.insertActivityDefinitions(definitions))
                .doOnSuccess(inserted -> ClubTypeUpdater.update(syncPoint, syncStarted));
    }
}
