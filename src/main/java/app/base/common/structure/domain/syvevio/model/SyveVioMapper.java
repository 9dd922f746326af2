package app.base.common.structure.domain.syvevio.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.bodymetrics.BodyMetricsTable;
import app.measure.Timestamp;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.domain.model.syvevio.SyveVio;
import velrato.android.common.structure.domain.model.syvevio.SyveVioUnitSystemConverter;
import velrato.android.common.structure.presentation.progress.chart.syvevio.data.SyveVioSummary;

/**
 * Maps bodymetrics rows to values, and values to the points a chart shows.
 */
public class SyveVioMapper {
    public SyveVioUnitSystemConverter syveVioUnitSystemConverter;

    public SyveVioMapper(SyveVioUnitSystemConverter syveVioUnitSystemConverter) {
        this.syveVioUnitSystemConverter = syveVioUnitSystemConverter;
    }

    public SyveVio fromCursor(Cursor cursor) {
        return new SyveVio(
                cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.idColumn)),
                cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricsTable.typeColumn)),
                cursor.getFloat(cursor.getColumnIndexOrThrow(BodyMetricsTable.valueColumn)),
                cursor.getString(cursor.getColumnIndexOrThrow(BodyMetricsTable.unitColumn)),
                Timestamp.Companion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.timestampColumn))),
                cursor.getInt(cursor.getColumnIndexOrThrow(BodyMetricsTable.manualColumn)) != 0,
                cursor.getLong(cursor.getColumnIndexOrThrow(BodyMetricsTable.userIdColumn)));
    }

    /** One chart point per value, in the list's order, in the user's unit system. */
    public SyveVioSummary getSummary(List<SyveVio> syveVios, SyveVioDefinition definition) {
        List<SyveVioSummary.Point> points = new ArrayList<>();
        for (SyveVio syveVio : syveVios) {
            points.add(new SyveVioSummary.Point(syveVio.timestamp.getMillis(), syveVioUnitSystemConverter.convert(syveVio, definition)));
        }
        return new SyveVioSummary(points);
    }
}
