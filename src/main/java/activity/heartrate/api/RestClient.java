/*
 * Loads one activity's heart-rate readings from the server and turns them into a
 * HeartRateActivity. The short overload builds the request from the remote id and fails at once if
 * there is none. The long overload runs any request through dataSource, reads result.heart_rates
 * from the body and parses it with jsonParser. Both public fields must be set before a call.
 */
package activity.heartrate.api;

import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateJsonParser;
import app.android.common.structure.data.api.request.ApiRequest;
import app.barcode.result.ResultDataSource;
import app.heartrate.uri.HeartRateUri;

import org.json.JSONArray;
import org.json.JSONObject;

import z2.Observable;

/**
 * Fetches an activity's heart-rate session from the API (activity/{remote id}/heart_rate); the
 * session comes back clean, tied to the activity's local and remote id.
 */
public class RestClient {
    public ResultDataSource dataSource;
    public HeartRateJsonParser jsonParser;

    public Observable fetchSession(Long localId, Long remoteId) {
        if (remoteId == null) {
            // No request is sent without a remote id; the stream carries an IllegalStateException
            // instead.
            return Observable.fromSingle(z2.j.<HeartRateActivity>a(new IllegalStateException("Activity not synced yet")));
        }
        return fetchSession(new HeartRateUri(remoteId), localId, remoteId);
    }

    public Observable fetchSession(ApiRequest request, Long localId, Long remoteId) {
        return Observable.fromSingle(dataSource.fetch(request).d(response -> {
            try {
                JSONArray heartRates = new JSONObject(response.body).getJSONObject("result").optJSONArray("heart_rates");
                // A body without a heart_rates array is handed to the parser as an empty JSON
                // array, not treated as an error.
                String values = heartRates == null ? "[]" : heartRates.toString();
                return new HeartRateActivity(null, localId, remoteId, jsonParser.parse(values), false);
            } catch (Exception e) {
                // Any failure here, including a body with no result object, is rethrown as
                // IllegalStateException wrapping the cause.
                throw new IllegalStateException(e);
            }
        }));
    }
}
