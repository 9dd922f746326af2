/*
 * A two-field LoganSquare mapping in which both fields are primitives, so a missing key reads as
 * 0.
 */
package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** One heart-rate reading: beats per minute at a time in ms. */
@JsonObject
public class HeartRateJsonModel {
    @JsonField(name = "value") public int value;
    @JsonField(name = "timestamp") public long timestamp;
}
