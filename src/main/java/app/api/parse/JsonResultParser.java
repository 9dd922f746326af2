/*
 * Parses a TimestampedResponse body as a JSON object and collects the objects in its result array;
 * parse failures are logged, not thrown.
 */
package app.api.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.barcode.result.model.TimestampedResponse;
import app.plan.sync.Logger;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

/**
 * Reads the "result" list of an answer as plain JSON objects; an answer that is not such a list
 * gives an empty list.
 */
public class JsonResultParser extends ApiResponseParser<JsonResultParser.Response, JSONObject> {

    @Override
    public Class<Response> getApiResponseType() {
        return Response.class;
    }

    @Override
    public List<JSONObject> parse(TimestampedResponse timestampedResponse) {
        ArrayList<JSONObject> results = new ArrayList<>();
        try {
            // Throws when the body isn't a JSON object or has no result array, which leaves the
            // list empty.
            JSONArray result = new JSONObject(timestampedResponse.body).getJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                results.add(result.getJSONObject(i));
            }
        } catch (JSONException e) {
            // Objects read before the failure stay in the list: if element 2 is not an object,
            // elements 0 and 1 are still returned.
            Logger.logException(e);
        }
        return results;
    }

    /** The answer as a list of JSON objects. */
    public static class Response extends BaseApiResponse<JSONObject> {
        @Override
        public List<JSONObject> getResults() {
            return Collections.emptyList();
        }
    }
}
