/*
 * Pairs a chart period's display name with the Timestamp it starts from; both are fixed at
 * construction.
 */
package velrato.android.common.structure.presentation.progress.chart.bodymetric.data;

import app.measure.Timestamp;

/**
 * A period a body metric chart shows: from startTime until now, with its name.
 */
public class TimeFrame {
    public final String name;
    public final Timestamp startTime;

    public TimeFrame(String name, Timestamp startTime) {
        this.name = name;
        this.startTime = startTime;
    }
}
