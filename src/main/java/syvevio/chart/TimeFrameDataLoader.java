package syvevio.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import velrato.android.common.structure.presentation.progress.chart.syvevio.data.TimeFrame;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

/**
 * For a chosen time frame, queries stored metrics of the selected type and maps them to ChartData.
 */
public final class TimeFrameDataLoader<T, R> implements Func1 {

    public final SyveVioDefinition selectedDefinition;

    public final DefinitionTimeFrameMapper definitionMapper;

    public TimeFrameDataLoader(DefinitionTimeFrameMapper definitionTimeFrameMapper, SyveVioDefinition syveVioDefinition) {
        this.definitionMapper = definitionTimeFrameMapper;
        this.selectedDefinition = syveVioDefinition;
    }

    @Override
    public Object call(Object obj) {
        TimeFrame timeFrame = (TimeFrame) obj;
        SyveVioChartDataSource syveVioChartDataSource = this.definitionMapper.chartSource;
        SyveVioDefinition syveVioDefinition = this.selectedDefinition;
        Intrinsics.checkExpressionValueIsNotNull(syveVioDefinition, "selectedSyveVioDefinition");
        // The query filters by this type string, so a definition with a null type fails here
        // rather than in SQL.
        String str = syveVioDefinition.key;
        Intrinsics.checkExpressionValueIsNotNull(str, "selectedSyveVioDefinition.type");
        Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
        // The query runs when the Single is subscribed, not when this method is called.
        Single create = Single.create(new OldSyveVioQuery(syveVioChartDataSource, str, timeFrame));
        Intrinsics.checkExpressionValueIsNotNull(create, "Single.create {\n        \u2026pe, timeFrame))\n        }");
        return create.map(new ChartDataMapper(this, timeFrame));
    }
}
