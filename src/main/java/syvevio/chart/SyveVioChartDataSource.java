package syvevio.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import i.a.d.d.b.h.syvevio.SyveVioDefinitionDataMapper;
import app.database.bodymetrics.SyveVioOldRepository;
import velrato.android.common.structure.domain.model.syvevio.SyveVio;
import app.base.common.structure.domain.syvevio.model.SyveVioMapper;
import velrato.android.common.structure.domain.model.syvevio.SyveVioUnitSystemConverter;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.progress.chart.syvevio.data.SyveVioSummary;
import velrato.android.common.structure.presentation.progress.chart.syvevio.data.TimeFrame;
import app.base.common.structure.presentation.screen.syvevio.chart.model.TimeFrameSelector;

import java.util.List;

/**
 * A wrapper around the syvevio data and some functionality that is used by the chart.
 */
public final class SyveVioChartDataSource {

    /**
     * All dependencies below are public mutable fields filled from outside; the chart mappers
     * throw an uninitialized-property exception when one is still null at use.
     */
    public UserProfile settings;

    public SyveVioDefinitionDataMapper syveVioDefinitionDataMapper;

    public SyveVioMapper syveVioMapper;

    public SyveVioUnitSystemConverter syveVioUnitSystemConverter;

    public SyveVioOldRepository syveVioOldRepository;

    public TimeFrameSelector timeFrameSelector;

    /**
     * Used to package time frame data.
     */
    public static final class ChartData {
        public final SyveVioDefinition definition;
        public final List<SyveVio> bodyMetrics;
        public final SyveVioSummary summary;
        public final Float difference;
        public final TimeFrame timeFrame;

        public ChartData(SyveVioDefinition definition, List<? extends SyveVio> bodyMetrics, SyveVioSummary summary, Float difference, TimeFrame timeFrame) {
            this.definition = definition;
            // Unchecked cast from a wildcard list; safe to read as SyveVio since elements are
            // only consumed.
            this.bodyMetrics = (List<SyveVio>) bodyMetrics;
            this.summary = summary;
            this.difference = difference;
            this.timeFrame = timeFrame;
        }
    }
}
