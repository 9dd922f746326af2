/*
 * Adds a 2xx check and a copy of the request URL to the base HTTP response, and reads the
 * "timestamp" number from the JSON body into a Timestamp, choosing its unit from the URL.
 */
package app.barcode.result.model;

import app.api.BaseResponse;
import app.measure.Timestamp;
import app.plan.sync.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampedResponse extends BaseResponse {

    /** The URL the request went to. */
    public final String requestUrl;

    public TimestampedResponse(int code, String message, String body, String method, String url) {
        super(code, message, body, method, url);
        this.requestUrl = url;
    }

    /** A 2xx answer. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public TimestampedResponse(BaseResponse response) {
        super(response.getCode(), response.getMessage(), response.body, response.method, response.url);
        this.requestUrl = response.url;
    }

    public Timestamp toTimestamp() {
        try {
            JSONObject jsonObject = new JSONObject(body);

            // Throws JSONException when the body is not JSON or the key is missing or not a
            // number, so it lands in the fallback below.
            long timestamp = jsonObject.getLong("timestamp");

            // v0 endpoints deliver the timestamp in another unit than the newer ones
            if (url.contains("v0")) {
                // This is a plain substring test, so "v0" anywhere in the URL, path or query,
                // selects seconds.
                return Timestamp.Companion.ofSeconds(timestamp);
            } else {
                return Timestamp.Companion.ofMillis(timestamp);
            }
        } catch (JSONException e) {
            Logger.logException(e);

            // The result is the current time after logging, so callers get a Timestamp in every
            // case.
            return Timestamp.Companion.now();
        }
    }
}
