/*
 * A PlanSyncTask for one coach client. getPlanInstances delegates to the requester, and
 * createSyncAction builds a SyncAction that records the PLAN_INSTANCE sync point for the client's
 * user id. Both public fields are set from outside: PlanInstanceSyncTask.syncPlanInstances assigns
 * the client here and on the requester before it runs this task.
 */
package app.sync.planinstance;

import app.model.coach.ClientInfo;
import app.network.coach.planinstance.PlanInstanceRequester;
import app.android.activity.core.model.planinstance.PlanInstance;
import app.plan.sync.PlanSyncTask;
import app.sync.action.coach.DataCategory;
import app.sync.action.coach.SyncAction;

import java.util.List;

import z2.j;
import z2.p;
import z2.t.b;

/**
 * Downloads plan instances for one coach client; the client field must be set before the task
 * runs.
 */
public final class PlanInstanceDownloader extends PlanSyncTask {

  /**
   * Must be assigned before getPlanInstances runs; if it is still null, that call throws
   * NullPointerException.
   */
  public PlanInstanceRequester coachClientPlanInstanceRequester;
  public ClientInfo client;

  @Override
  public j<List<PlanInstance>> getPlanInstances() {
    // The requester reads its own client field, which the sync task sets together with this one.
    return coachClientPlanInstanceRequester.requestPlanInstances();
  }

  @Override
  public b<Number> createSyncAction(p<? super Long> singleSubscriber) {
    // The log message and user id both read the client field, so it must be non-null here.
    return new SyncAction(singleSubscriber,
        "Plan instances downloaded for user " + client.username, client.userId,
        DataCategory.PLAN_INSTANCE);
  }
}
