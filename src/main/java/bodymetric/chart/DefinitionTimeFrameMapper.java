/*
 * Given a resolved definition, builds the Single that yields chart data for it. Time frames are
 * generated for the definition, and the selector's current time frame is taken in their place.
 * TimeFrameDataLoader then loads that frame's records and maps them.
 */
package bodymetric.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import app.base.common.structure.presentation.screen.bodymetric.chart.model.TimeFrameSelector;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class DefinitionTimeFrameMapper<T, R> implements Func1 {

    public final BodyMetricChartDataSource chartSource;

    public DefinitionTimeFrameMapper(BodyMetricChartDataSource bodyMetricChartDataSource) {
        this.chartSource = bodyMetricChartDataSource;
    }

    @Override
    public Object call(Object obj) {
        BodyMetricDefinition bodyMetricDefinition = (BodyMetricDefinition) obj;
        Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition, "selectedSyveVioDefinition");
        TimeFrameSelector timeFrameSelector = this.chartSource.timeFrameSelector;
        if (timeFrameSelector != null) {
            Single map = timeFrameSelector.generateTimeFrames(bodyMetricDefinition).map(new SelectedTimeFrameMapper<>(this.chartSource));
            Intrinsics.checkExpressionValueIsNotNull(map, "timeFrameSelector.genera\u2026.getSelectedTimeFrame() }");
            // Passes itself so the loader and its ChartDataMapper can reach the shared chart
            // source through this object.
            return map.flatMap(new TimeFrameDataLoader<>(this, bodyMetricDefinition));
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
        throw null;
    }
}
