/*
 * Holds a chart's points, each a millisecond timestamp with a float value. The list is kept as
 * passed, so its order and contents are the caller's.
 */
package velrato.android.common.structure.presentation.progress.chart.bodymetric.data;

import java.util.List;

/**
 * The points of a body metric chart: when each value was measured and the value shown.
 */
public class BodyMetricSummary {
    public final List<Point> points;

    public BodyMetricSummary(List<Point> points) {
        this.points = points;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public static class Point {
        public final long millis;
        public final float value;

        public Point(long millis, float value) {
            this.millis = millis;
            this.value = value;
        }
    }
}
