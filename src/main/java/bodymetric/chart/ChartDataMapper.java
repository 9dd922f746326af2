/*
 * Turns a list of body metric records for one time frame into the chart's data object. It asks the
 * chart source's mapper to summarize the list under the selected definition. It then computes the
 * change between the first and last records in converted units. These are bundled with the
 * definition, the raw list and the time frame. The definition and the chart source are both read
 * through the TimeFrameDataLoader that created this mapper.
 */
package bodymetric.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import app.base.common.structure.domain.bodymetric.model.BodyMetricMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import rx.functions.Func1;

public final class ChartDataMapper<T, R> implements Func1<T, R> {

    public final TimeFrameDataLoader timeFrameDataLoader;

    public final TimeFrame timeFrame;

    public ChartDataMapper(TimeFrameDataLoader timeFrameDataLoader, TimeFrame timeFrame) {
        this.timeFrameDataLoader = timeFrameDataLoader;
        this.timeFrame = timeFrame;
    }

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        // The mapper and the converter are late-initialized fields on the chart source. If either
        // is still null, the call throws an uninitialized-property exception instead of returning
        // chart data.
        BodyMetricMapper bodyMetricMapper = this.timeFrameDataLoader.definitionMapper.chartSource.bodyMetricMapper;
        if (bodyMetricMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioMapper");
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(list, "bodyMetrics");
        BodyMetricDefinition bodyMetricDefinition = this.timeFrameDataLoader.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition, "selectedSyveVioDefinition");
        BodyMetricSummary summary = bodyMetricMapper.getSummary(list, bodyMetricDefinition);
        TimeFrameDataLoader timeFrameDataLoader = this.timeFrameDataLoader;
        BodyMetricDefinition bodyMetricDefinition2 = timeFrameDataLoader.selectedDefinition;
        BodyMetricChartDataSource bodyMetricChartDataSource = timeFrameDataLoader.definitionMapper.chartSource;
        Float f = null;
        // With fewer than two records there is no span to measure, so the change stays null.
        // Otherwise it is last minus first, after each is converted through the unit system
        // converter. For example, a first record of 80.0 and a last of 78.5 give -1.5.
        if (list.size() >= 2) {
            BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter = bodyMetricChartDataSource.bodyMetricUnitSystemConverter;
            if (bodyMetricUnitSystemConverter != null) {
                float convert = bodyMetricUnitSystemConverter.convert((BodyMetric) CollectionsKt.first(list), bodyMetricDefinition2);
                BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter2 = bodyMetricChartDataSource.bodyMetricUnitSystemConverter;
                if (bodyMetricUnitSystemConverter2 != null) {
                    f = Float.valueOf(bodyMetricUnitSystemConverter2.convert((BodyMetric) CollectionsKt.last(list), bodyMetricDefinition2) - convert);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                throw null;
            }
        }
        BodyMetricDefinition bodyMetricDefinition3 = this.timeFrameDataLoader.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition3, "selectedSyveVioDefinition");
        TimeFrame timeFrame = this.timeFrame;
        Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
        // The list is passed on unchanged, together with its summary and its change value, which
        // may be null.
        return new BodyMetricChartDataSource.ChartData(bodyMetricDefinition3, list, summary, f, timeFrame);
    }
}
