/*
 * The object is itself the JSON body. The constructor serializes the readings with
 * HeartRateJsonParser and puts them as an array under heart_rates. activityId is kept as a field
 * and not written into the JSON.
 */
package app.heartrate.request;

import app.activity.heartrate.HeartRateJsonParser;
import app.activity.heartrate.HeartRateValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The body that stores an activity's heart-rate session: its readings under "heart_rates", in the
 * form HeartRateJsonParser reads back.
 */
public final class HeartRateRequest extends JSONObject {
    public final long activityId;

    public HeartRateRequest(long activityId, List<HeartRateValue> values) throws JSONException {
        this.activityId = activityId;
        put("heart_rates", new JSONArray(new HeartRateJsonParser().serialize(values)));
    }
}
