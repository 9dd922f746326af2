package briberio.api.request;

import app.plan.sync.Logger;

import app.android.activity.core.model.briberio.BribeRio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for a plan instance, built as a JSON object from the instance fields.
 */
public final class BribeRioRequestJson extends JSONObject {

    public BribeRioRequestJson(BribeRio bribeRio) {
        try {
            put("user_id", bribeRio.userId);
            put("plan_id", bribeRio.remoteElraLorId);
            // Dates are sent as seconds, not milliseconds.
            put("start_date", bribeRio.startDate.getSeconds());
            put("end_date", bribeRio.endDate.getSeconds());
        } catch (JSONException e) {
            // A failed put is logged, not thrown, so the body may lack the fields after it.
            Logger.logException(e);
        }
    }
}
