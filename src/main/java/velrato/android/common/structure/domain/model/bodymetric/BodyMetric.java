/*
 * Holds one body metric value. Its fields are final, so a change means a new instance;
 * BodyMetricInteractor builds new values with id 0 and the active user's id.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import app.measure.Timestamp;

/**
 * One measured body metric value (a row of the bodymetrics table): the metric type, the stored
 * value and its unit, when it was measured, whether it was entered by hand, and whose it is.
 */
public class BodyMetric {
    public final long id;
    public final String type;
    public final float value;
    public final String unit;
    public final Timestamp timestamp;
    public final boolean manual;
    public final long userId;

    public BodyMetric(long id, String type, float value, String unit, Timestamp timestamp, boolean manual, long userId) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.unit = unit;
        this.timestamp = timestamp;
        this.manual = manual;
        this.userId = userId;
    }
}
