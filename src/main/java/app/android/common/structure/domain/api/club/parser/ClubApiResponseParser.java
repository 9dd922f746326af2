/*
 * Parses the answer's data as a JSON object and returns its "result" object wrapped in a one-item
 * list.
 */
package app.android.common.structure.domain.api.club.parser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import app.android.common.structure.data.api.response.ApiResponse;
import rx.functions.Func1;

/** The club object in the answer's result, as a one-item list. */
public class ClubApiResponseParser implements Func1<ApiResponse, List<JSONObject>> {
    @Override
    public List<JSONObject> call(ApiResponse response) {
        try {
            return Collections.singletonList(new JSONObject(response.data).getJSONObject("result"));
        } catch (JSONException e) {
            // Data that is not JSON, or that lacks a "result" object, becomes an unchecked
            // exception, so it fails the Rx stream.
            throw new IllegalStateException(e);
        }
    }
}
