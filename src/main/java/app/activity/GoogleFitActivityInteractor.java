/*
 * Always emits an empty list at once, so callers that merge fetched activities get nothing from
 * Google Fit.
 */
package app.activity;

import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * Reads the activities Google Fit recorded. The Google Fit connection (onboarding) is not part
 * of the sync, so without it there are none to read.
 */
public class GoogleFitActivityInteractor {

    public Single<List<Object>> fetchActivities() {
        return Single.just(Collections.emptyList());
    }
}
