package app.sync.activity;

import app.activity.GoogleFitActivityInteractor;
import app.sync2.SyncBus;
import app.sync2.task.BaseSyncTask;
import rx.Single;

/**
 * Holds the activity-sync dependencies that ActivitySyncCall reads.
 */
public final class ActivitySyncTask extends BaseSyncTask {

  public GoogleFitActivityInteractor syncConfig;
  public SyncBus sycBus;

  /** Syncs the activities, then reports the activity type as finished. */
  public Single<Number> sync() {
    return Single.<Object>just(0).map(new ActivitySyncCall<Object, Number>(this));
  }
}
