/*
 * Replaces whatever the time-frame generation emitted with the selector's currently selected time
 * frame. The input value is ignored, so the upstream Single's success only triggers the read.
 */
package bodymetric.chart;

import app.base.common.structure.presentation.screen.bodymetric.chart.model.TimeFrameSelector;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class SelectedTimeFrameMapper<T, R> implements Func1<T, R> {

    public final BodyMetricChartDataSource chartSource;

    public SelectedTimeFrameMapper(BodyMetricChartDataSource bodyMetricChartDataSource) {
        this.chartSource = bodyMetricChartDataSource;
    }

    @Override
    public Object call(Object obj) {
        TimeFrameSelector timeFrameSelector = this.chartSource.timeFrameSelector;
        if (timeFrameSelector != null) {
            return timeFrameSelector.getSelectedTimeFrame();
        }
        // Throws when the selector is still unset on the chart source.
        Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
        throw null;
    }
}
