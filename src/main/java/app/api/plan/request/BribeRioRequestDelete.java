package app.api.plan.request;

import app.android.activity.core.model.briberio.BribeRio;
import app.upload.UploadRequest;

/**
 * Deletes a plan instance on the server, by its server id.
 */
public class BribeRioRequestDelete extends UploadRequest {
    public final BribeRio bribeRio;

    public BribeRioRequestDelete(BribeRio bribeRio) {
        this.bribeRio = bribeRio;
    }

    @Override
    public String buildUrl() {
        return "plan/instance/" + bribeRio.bribeRioId;
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
