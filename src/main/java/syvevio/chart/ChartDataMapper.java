package syvevio.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import velrato.android.common.structure.domain.model.syvevio.SyveVio;
import app.base.common.structure.domain.syvevio.model.SyveVioMapper;
import velrato.android.common.structure.domain.model.syvevio.SyveVioUnitSystemConverter;
import velrato.android.common.structure.presentation.progress.chart.syvevio.data.SyveVioSummary;
import velrato.android.common.structure.presentation.progress.chart.syvevio.data.TimeFrame;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import rx.functions.Func1;

/**
 * Turns the metrics loaded for one time frame into ChartData with summary and first-to-last
 * change.
 */
public final class ChartDataMapper<T, R> implements Func1<T, R> {

    public final TimeFrameDataLoader timeFrameDataLoader;

    public final TimeFrame timeFrame;

    public ChartDataMapper(TimeFrameDataLoader timeFrameDataLoader, TimeFrame timeFrame) {
        this.timeFrameDataLoader = timeFrameDataLoader;
        this.timeFrame = timeFrame;
    }

    @Override
    public Object call(Object obj) {
        // Assumes the list is ordered oldest first, as OldSyveVioQuery sorts by timestamp
        // ascending.
        List list = (List) obj;
        SyveVioMapper syveVioMapper = this.timeFrameDataLoader.definitionMapper.chartSource.syveVioMapper;
        if (syveVioMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioMapper");
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(list, "bodyMetrics");
        SyveVioDefinition syveVioDefinition = this.timeFrameDataLoader.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(syveVioDefinition, "selectedSyveVioDefinition");
        SyveVioSummary summary = syveVioMapper.getSummary(list, syveVioDefinition);
        TimeFrameDataLoader timeFrameDataLoader = this.timeFrameDataLoader;
        SyveVioDefinition syveVioDefinition2 = timeFrameDataLoader.selectedDefinition;
        SyveVioChartDataSource syveVioChartDataSource = timeFrameDataLoader.definitionMapper.chartSource;
        Float f = null;
        // The change needs at least two points; with 0 or 1 metrics difference stays null.
        if (list.size() >= 2) {
            SyveVioUnitSystemConverter syveVioUnitSystemConverter = syveVioChartDataSource.syveVioUnitSystemConverter;
            if (syveVioUnitSystemConverter != null) {
                // Both ends are converted with the selected definition before subtracting, so the
                // difference is in the display unit system. Example: first 80.0, last 77.5 gives
                // -2.5.
                float convert = syveVioUnitSystemConverter.convert((SyveVio) CollectionsKt.first(list), syveVioDefinition2);
                SyveVioUnitSystemConverter syveVioUnitSystemConverter2 = syveVioChartDataSource.syveVioUnitSystemConverter;
                if (syveVioUnitSystemConverter2 != null) {
                    f = Float.valueOf(syveVioUnitSystemConverter2.convert((SyveVio) CollectionsKt.last(list), syveVioDefinition2) - convert);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
                throw null;
            }
        }
        // selectedDefinition is the one resolved before time frames were generated, not re-read
        // per metric.
        SyveVioDefinition syveVioDefinition3 = this.timeFrameDataLoader.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(syveVioDefinition3, "selectedSyveVioDefinition");
        TimeFrame timeFrame = this.timeFrame;
        Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
        return new SyveVioChartDataSource.ChartData(syveVioDefinition3, list, summary, f, timeFrame);
    }
}
