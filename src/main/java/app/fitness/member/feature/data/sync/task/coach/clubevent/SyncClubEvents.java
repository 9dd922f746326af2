/*
 * Built around a CoachClientClubEventSyncTask held in a final field. call logs one Crashlytics
 * breadcrumb and succeeds with 0L right away, so Single.create over an instance yields a step that
 * reports zero items.
 */
package app.fitness.member.feature.data.sync.task.coach.clubevent;

import com.crashlytics.android.Crashlytics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Runs the coach client's club event sync. Those events have no store in this build yet, so
 * there is nothing to fetch: it logs that and completes with 0.
 */
public class SyncClubEvents<T> implements Single.OnSubscribe<Number> {
    public final CoachClientClubEventSyncTask task;

    public SyncClubEvents(CoachClientClubEventSyncTask task) {
        this.task = task;
    }

    @Override
    public void call(SingleSubscriber<? super Number> subscriber) {
        Crashlytics.log("CoachClientClubEventSyncTask: nothing to sync");
        subscriber.onSuccess(0L);
    }
}
