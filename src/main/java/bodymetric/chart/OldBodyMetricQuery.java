/*
 * Acts as the subscribe action of an RxJava 1 Single. On subscription it takes the old repository
 * from the chart source and queries the body metrics table through that repository's database. It
 * then maps each row with the repository's mapper and hands the whole list to the subscriber. The
 * three fields are set once in the constructor and only read in call, so every subscription
 * repeats the same query with the same type and time frame.
 */
package bodymetric.chart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.bodymetrics.BodyMetricOldRepository;
import app.database.bodymetrics.BodyMetricsTable;

import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Loads non-deleted metrics of one type from the time frame start onward, oldest first, and emits
 * them as a list.
 */
public final class OldBodyMetricQuery<T> implements Single.OnSubscribe {
    /**
     * Read on every call rather than at construction, so a repository set on the source after this
     * object is made is still used.
     */
    public final BodyMetricChartDataSource chartSource;

    public final String bodyMetricType;

    public final TimeFrame timeFrame;

    public OldBodyMetricQuery(BodyMetricChartDataSource bodyMetricChartDataSource, String str, TimeFrame timeFrame) {
        this.chartSource = bodyMetricChartDataSource;
        this.bodyMetricType = str;
        this.timeFrame = timeFrame;
    }

    @Override
    public void call(Object obj) {
        // The raw OnSubscribe receives an Object; the cast relies on the Single passing a
        // SingleSubscriber.
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        BodyMetricOldRepository bodyMetricOldRepository = this.chartSource.bodyMetricOldRepository;
        // With no repository nothing is queried; the Kotlin intrinsic below throws
        // UninitializedPropertyAccessException instead of emitting a list.
        if (bodyMetricOldRepository != null) {
            String str = this.bodyMetricType;
            TimeFrame timeFrame = this.timeFrame;
            // This value is bound to the user id placeholder, not used as a row count.
            int limit = bodyMetricOldRepository.limiter.getLimit();
            long millis = timeFrame.startTime.getMillis();
            SQLiteDatabase sQLiteDatabase = bodyMetricOldRepository.database;
            String str2 = BodyMetricsTable.tableName;
            // The column names fill the four %s slots of the selection in this order, while the
            // values go in separately through the three ? placeholders.
            Object[] objArr = new Object[4];
            objArr[0] = BodyMetricsTable.typeColumn;
            objArr[1] = BodyMetricsTable.deletedColumn;
            objArr[2] = BodyMetricsTable.timestampColumn;
            objArr[3] = BodyMetricsTable.userIdColumn;
            // Placeholders bind in order: type, start millis, then the limiter value. The start
            // bound is inclusive; the time frame end is not applied, so later rows are included.
            Cursor query = sQLiteDatabase.query(str2, null, String.format("%s == ? AND %s = 0 AND %s >= ? AND %s = ?", objArr), new String[]{str, String.valueOf(millis), String.valueOf(limit)}, null, null, BodyMetricsTable.timestampColumn + ' ' + BodyMetricOldRepository.SortOrder.ASC);
            ArrayList arrayList = new ArrayList();
            // The cursor is closed after reading; an empty result still emits an empty list.
            while (query.moveToNext()) {
                arrayList.add(bodyMetricOldRepository.bodyMetricMapper.fromCursor(query));
            }
            query.close();
            // Emits exactly once, after every row has been mapped, so the subscriber never sees a
            // partial list.
            singleSubscriber.onSuccess(arrayList);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syveVioOldRepository");
        throw null;
    }
}
