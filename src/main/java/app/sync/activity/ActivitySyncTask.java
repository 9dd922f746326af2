package app.sync.activity;

import app.activity.GoogleFitActivityInteractor;
import app.sync2.SyncBus;
import app.sync2.task.BaseSyncTask;

/**
 * Holds the activity-sync dependencies that ActivitySyncCall reads.
 */
public final class ActivitySyncTask extends BaseSyncTask {

  public GoogleFitActivityInteractor syncConfig;
  public SyncBus sycBus;
}
