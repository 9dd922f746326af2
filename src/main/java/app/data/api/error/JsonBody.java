/*
 * Each helper is one JSONObject.put, so a null name or an unsupported value throws JSONException.
 * Boxed numbers are unboxed first, so the stored value is a primitive.
 */
package app.data.api.error;

import app.measure.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request body: a JSON object with helpers for the value kinds the API takes. Absent optional
 * values are left out; timestamps go in seconds.
 */
public class JsonBody extends JSONObject {

    public void putNullableLong(String name, Long value) throws JSONException {
        if (value != null) {
            // 42L goes in as the long 42.
            put(name, value.longValue());
        }
    }

    public void putNullableInt(String name, Integer value) throws JSONException {
        if (value != null) {
            put(name, value.intValue());
        }
    }

    public void putNullableString(String name, String value) throws JSONException {
        if (value != null) {
            put(name, value);
        }
    }

    public void putInt(String name, int value) throws JSONException {
        put(name, value);
    }

    public void putLong(String name, long value) throws JSONException {
        put(name, value);
    }

    public void putTimestamp(String name, Timestamp timestamp) throws JSONException {
        if (timestamp != null) {
            put(name, timestamp.getSeconds());
        }
    }

    /** Measures (distance, speed) as numbers. */
    public void putMeasure(String name, float value) throws JSONException {
        // Widened because JSONObject.put has no float overload; the float's binary value carries
        // over, e.g. 0.1f becomes 0.10000000149011612, and NaN or infinite values throw
        // JSONException.
        put(name, (double) value);
    }
}
