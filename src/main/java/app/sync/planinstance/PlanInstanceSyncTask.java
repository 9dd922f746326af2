/*
 * Loads the stored client from SyncRepository. When the client is present and valid, it points the
 * shared downloader at that client and runs it with a SyncAction for PLAN_INSTANCE attached.
 * PlanInstanceSyncSubscriber is the entry point: it casts its argument to p and then either calls
 * syncPlanInstances or passes 0L to b.
 */
package app.sync.planinstance;

import app.model.coach.ClientInfo;
import app.repository.coach.SyncRepository;
import app.rx.ErrorLogger;
import app.sync.action.coach.DataCategory;
import app.sync.action.coach.SyncAction;
import app.sync2.task.BaseSyncTask;

import z2.j;
import z2.p;

/**
 * Syncs plan instances for the stored client, or finishes with 0 when none is usable.
 */
public class PlanInstanceSyncTask extends BaseSyncTask {

  public SyncRepository syncRepository;
  public PlanInstanceDownloader downloader;

  public class PlanInstanceSyncSubscriber implements j.f {

    @Override public void call(Object o) {
      // The raw cast throws ClassCastException if the argument is not a p.
      p singleSubscriber = (p) o;
      syncRepository.loadClient().k(client -> {
        // A missing or invalid client is not an error: the single still completes, with 0.
        if (client != null && client.isValid()) {
          syncPlanInstances(PlanInstanceSyncTask.this, client, singleSubscriber);
        } else {
          singleSubscriber.b(0L);
        }
      }, new ErrorLogger());
    }
  }

  /**
   * Points the shared downloader and its requester at this client before subscribing.
   */
  public static void syncPlanInstances(PlanInstanceSyncTask task, ClientInfo client,
      p singleSubscriber) {
    PlanInstanceDownloader downloader = task.downloader;
    // Both assignments must happen before the subscription below, because the downloader reads
    // them when it runs.
    downloader.client = client;
    downloader.coachClientPlanInstanceRequester.client = client;

    new j<>(downloader).k(
        new SyncAction(singleSubscriber, "coach client plan instance sync finished", client.userId,
            DataCategory.PLAN_INSTANCE), error -> {
          // The error is cast to Throwable and logged, then 0L goes to b exactly as for a missing
          // client, so the value alone does not tell the two cases apart.
          new ErrorLogger().call((Throwable) error);
          singleSubscriber.b(0L);
        });
  }
}
