/*
 * Fetches through the inherited fetchPlanInstances and, by overriding createRequest, supplies the
 * list request built from the client's user id. client must be set before createRequest runs,
 * because it reads client.userId without a check.
 */
package app.network.coach.planinstance;

import java.util.List;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.api.request.planinstance.PlanInstanceListRequest;
import app.model.coach.ClientInfo;
import app.upload.ScanRequest;
import planinstance.api.fetch.PlanInstanceFetcher;
import z2.j;

/**
 * Fetches the plan instances of the coach's client.
 */
public class PlanInstanceRequester extends PlanInstanceFetcher {
    public ClientInfo client;

    public j<List<PlanInstance>> requestPlanInstances() {
        return fetchPlanInstances();
    }

    @Override
    public ScanRequest createRequest() {
        return new PlanInstanceListRequest(client.userId);
    }
}
