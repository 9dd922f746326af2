package app.network.coach.briberio;

import java.util.List;

import app.android.activity.core.model.briberio.BribeRio;
import app.api.request.briberio.BribeRioListRequest;
import app.model.coach.ClientInfo;
import app.upload.ScanRequest;
import briberio.api.fetch.BribeRioFetcher;
import z2.j;

/**
 * Fetches the plan instances of the coach's client.
 */
public class BribeRioRequester extends BribeRioFetcher {
    public ClientInfo client;

    public j<List<BribeRio>> requestPlanInstances() {
        return fetchPlanInstances();
    }

    @Override
    public ScanRequest createRequest() {
        return new BribeRioListRequest(client.userId);
    }
}
