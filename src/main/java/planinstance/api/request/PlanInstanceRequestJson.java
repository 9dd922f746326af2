/*
 * Builds the JSON request body for one plan instance, putting user_id, plan_id, start_date and
 * end_date into this object in the constructor.
 */
package planinstance.api.request;

import app.plan.sync.Logger;

import app.android.activity.core.model.planinstance.PlanInstance;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for a plan instance, built as a JSON object from the instance fields.
 */
public final class PlanInstanceRequestJson extends JSONObject {

    public PlanInstanceRequestJson(PlanInstance planInstance) {
        try {
            put("user_id", planInstance.userId);
            put("plan_id", planInstance.remotePlanDefinitionId);
            // Dates are sent as seconds, not milliseconds.
            put("start_date", planInstance.startDate.getSeconds());
            put("end_date", planInstance.endDate.getSeconds());
        } catch (JSONException e) {
            // A failed put is logged, not thrown, so the body may lack the fields after it.
            Logger.logException(e);
        }
    }
}
