/*
 * Builds a PlanInstanceApiResponse from an org.json object: each object in the "result" array
 * becomes a PlanInstanceJsonModel, appended to the response's list in array order.
 */
package velrato.android.activity_core.domain.api.planinstance.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.parse.OrgJsonMapper;
import velrato.android.activity_core.domain.api.planinstance.jsonmodel.PlanInstanceJsonModel;

/**
 * Reads a plan instance list answer: the "result" array of plan instances.
 */
public final class PlanInstanceApiResponse$$JsonObjectMapper extends OrgJsonMapper<PlanInstanceApiResponse> {

    @Override
    protected PlanInstanceApiResponse fromJson(JSONObject json) throws JSONException {
        PlanInstanceApiResponse response = new PlanInstanceApiResponse();
        // A missing or non-array "result" leaves the list empty, and absent keys in an item read
        // as 0. An element that is not an object makes getJSONObject throw.
        JSONArray result = json.optJSONArray("result");
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject item = result.getJSONObject(i);
            PlanInstanceJsonModel model = new PlanInstanceJsonModel();
            model.planInstanceId = item.optLong("plan_instance_id");
            model.planId = item.optLong("plan_id");
            model.userId = item.optInt("user_id");
            model.startDate = item.optLong("start_date");
            model.endDate = item.optLong("end_date");
            // Both encodings work, so 1 or true means deleted. For true, optInt cannot read a
            // boolean and falls back to optBoolean's 1. For 0, an absent key or any other number,
            // the result is false.
            model.deleted = item.optInt("deleted", item.optBoolean("deleted") ? 1 : 0) == 1;
            response.result.add(model);
        }
        return response;
    }
}
