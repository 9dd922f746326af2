/*
 * Holds the key-value pairs logged with an analytics record, in a mutable map that put adds to.
 */
package app.android.common.structure.data.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** The properties sent with an analytics event, keyed by parameter. */
public class AnalyticsProperties {
    public final Map<AnalyticsParameter, Object> values;

    /** With mask bit 1 set the map is left out and an empty one is used (Kotlin default form). */
    public AnalyticsProperties(Map<AnalyticsParameter, Object> values, int mask, Object marker) {
        // A null map also falls back to a new LinkedHashMap, which keeps insertion order in the
        // logged output. The marker argument is never read.
        this.values = (mask & 1) != 0 || values == null ? new LinkedHashMap<>() : values;
    }

    public void put(AnalyticsParameter parameter, Object value) {
        values.put(parameter, value);
    }
}
