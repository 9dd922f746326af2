/*
 * Loads the records for one selected time frame and turns them into chart data. It queries through
 * OldBodyMetricQuery with the definition's key and the frame. The result list is then mapped with
 * a ChartDataMapper, which reads this loader's definition and chart source.
 */
package bodymetric.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class TimeFrameDataLoader<T, R> implements Func1 {

    /**
     * The definition chosen upstream. ChartDataMapper reads it back from this field for both the
     * summary and the unit conversion.
     */
    public final BodyMetricDefinition selectedDefinition;

    public final DefinitionTimeFrameMapper definitionMapper;

    public TimeFrameDataLoader(DefinitionTimeFrameMapper definitionTimeFrameMapper, BodyMetricDefinition bodyMetricDefinition) {
        this.definitionMapper = definitionTimeFrameMapper;
        this.selectedDefinition = bodyMetricDefinition;
    }

    @Override
    public Object call(Object obj) {
        TimeFrame timeFrame = (TimeFrame) obj;
        BodyMetricChartDataSource bodyMetricChartDataSource = this.definitionMapper.chartSource;
        BodyMetricDefinition bodyMetricDefinition = this.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition, "selectedSyveVioDefinition");
        String str = bodyMetricDefinition.key;
        Intrinsics.checkExpressionValueIsNotNull(str, "selectedSyveVioDefinition.type");
        Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
        // This only describes the query; Single.create runs it each time the Single is subscribed
        // to.
        Single create = Single.create(new OldBodyMetricQuery(bodyMetricChartDataSource, str, timeFrame));
        Intrinsics.checkExpressionValueIsNotNull(create, "Single.create {\n        \u2026pe, timeFrame))\n        }");
        return create.map(new ChartDataMapper(this, timeFrame));
    }
}
