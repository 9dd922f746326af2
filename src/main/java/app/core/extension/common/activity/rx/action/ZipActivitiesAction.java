/*
 * Serves as the subscribe action of a Single, collecting several activity lookups into one list
 * for its subscriber.
 */
package app.core.extension.common.activity.rx.action;

import java.util.ArrayList;
import java.util.List;

import activity.planning.sync.Activity;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Runs the activity singles together and emits their activities in order, leaving out the
 * nulls; no singles give an empty list.
 */
public class ZipActivitiesAction implements Single.OnSubscribe<List<Activity>> {
    private final List<? extends Single<Activity>> singles;

    public ZipActivitiesAction(List<? extends Single<Activity>> singles) {
        this.singles = singles;
    }

    @Override
    public void call(SingleSubscriber<? super List<Activity>> subscriber) {
        // Answering here settles the empty case as an empty list instead of leaving it to zip.
        if (singles.isEmpty()) {
            subscriber.onSuccess(new ArrayList<>());
            return;
        }
        // zip waits for every single to succeed and passes their results in list order; one
        // failure ends the call with that error.
        Single.zip(singles, results -> {
            List<Activity> activities = new ArrayList<>();
            // Results arrive as Object, so each non-null one is cast back to Activity.
            for (Object result : results) {
                if (result != null) {
                    activities.add((Activity) result);
                }
            }
            return activities;
        }).subscribe(subscriber);
    }
}
