/*
 * Ends the activity sync chain: its call ignores the incoming value, tells the task's SyncBus that
 * the ACTIVITY type finished, and returns 0.
 */
package app.sync.activity;

import app.sync2.ClubType;
import app.sync2.SyncBus;


import kotlin.jvm.internal.Intrinsics;
import z2.t.g;

public final class ActivitySyncCall<T, R> implements g<T, R> {
  public final ActivitySyncTask syncTask;

  public ActivitySyncCall(ActivitySyncTask syncTask) {
    this.syncTask = syncTask;
  }

  @Override
  public Object call(Object obj) {
    SyncBus syncBus = this.syncTask.sycBus;
    if (syncBus == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sycBus");
      throw null;
    }
    syncBus.notifySyncFinished(ClubType.ACTIVITY);
    // Because this value replaces the earlier count, sync() yields 0 whatever number of activities
    // the earlier steps produced.
    return 0;
  }
}
