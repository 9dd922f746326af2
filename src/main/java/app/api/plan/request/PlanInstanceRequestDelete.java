/*
 * A DELETE request for one plan instance, addressed by its server id: id 42 gives
 * plan/instance/42.
 */
package app.api.plan.request;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.upload.UploadRequest;

/**
 * Deletes a plan instance on the server, by its server id.
 */
public class PlanInstanceRequestDelete extends UploadRequest {
    public final PlanInstance planInstance;

    public PlanInstanceRequestDelete(PlanInstance planInstance) {
        this.planInstance = planInstance;
    }

    @Override
    public String buildUrl() {
        // The id is read when the URL is built, not when the request is constructed.
        return "plan/instance/" + planInstance.planInstanceId;
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
