/*
 * Turns one bodymetrics cursor row into a BodyMetric, and a list of BodyMetrics into a chart
 * summary whose values pass through the shared unit converter.
 */
package app.base.common.structure.domain.bodymetric.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.bodymetrics.BodyMetricsTable;
import app.measure.Timestamp;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;

/**
 * Maps bodymetrics rows to values, and values to the points a chart shows.
 */
public class BodyMetricMapper {
    public BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter;

    public BodyMetricMapper(BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter) {
        this.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter;
    }

    /**
     * Reads only the cursor's current row, so moving the cursor is the caller's job;
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
     * query.
     */
    public BodyMetric fromCursor(Cursor cursor) {
        // Timestamps are stored as milliseconds; the manual flag is an int where any nonzero value
        // means true, so 1 and 2 both read as manual.
        return new BodyMetric(
                cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.idColumn)),
                cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricsTable.typeColumn)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(BodyMetricsTable.valueColumn)),
                cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricsTable.unitColumn)),
                Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.timestampColumn))),
                cursor.getInt(cursor.getColumnIndexOrThrow(BodyMetricsTable.manualColumn)) != 0,
                cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.userIdColumn)));
    }

    /** One chart point per value, in the list's order, in the user's unit system. */
    public BodyMetricSummary getSummary(List<BodyMetric> bodyMetrics, BodyMetricDefinition definition) {
        // An empty list gives a summary with no points; points keep the input order, since nothing
        // here sorts them.
        List<BodyMetricSummary.Point> points = new ArrayList<>();
        for (BodyMetric bodyMetric : bodyMetrics) {
            // x is the timestamp in milliseconds; y is what the converter gives for the value and
            // the definition, not the stored value itself.
            points.add(new BodyMetricSummary.Point(bodyMetric.timestamp.getMillis(), bodyMetricUnitSystemConverter.convert(bodyMetric, definition)));
        }
        return new BodyMetricSummary(points);
    }
}
