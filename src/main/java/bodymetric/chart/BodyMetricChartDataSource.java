/*
 * Holds the body metric dependencies that a chart uses, as public fields set from outside,
 * together with the ChartData value type that bundles one chart's result. No method here reads or
 * checks the fields, so whoever creates the object must set them.
 */
package bodymetric.chart;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import app.database.bodymetrics.BodyMetricOldRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import app.base.common.structure.domain.bodymetric.model.BodyMetricMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import user.profile.UserProfile;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;
import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.TimeFrame;
import app.base.common.structure.presentation.screen.bodymetric.chart.model.TimeFrameSelector;

import java.util.List;

/**
 * A wrapper around the body metric data and some functionality that is used by the chart.
 */
public final class BodyMetricChartDataSource {

    /**
     * All dependencies below are public mutable fields filled from outside; the chart mappers
     * throw an uninitialized-property exception when one is still null at use.
     */
    public UserProfile settings;

    /**
     * None of these fields is final, so any holder of the object can replace one at any time.
     */
    public BodyMetricDefinitionDataMapper bodyMetricDefinitionDataMapper;

    public BodyMetricMapper bodyMetricMapper;

    public BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter;

    public BodyMetricOldRepository bodyMetricOldRepository;

    public TimeFrameSelector timeFrameSelector;

    /**
     * Used to package time frame data.
     */
    public static final class ChartData {
        public final BodyMetricDefinition definition;
        public final List<BodyMetric> bodyMetrics;
        public final BodyMetricSummary summary;
        /**
         * A boxed Float, so the difference can be absent as null.
         */
        public final Float difference;
        public final TimeFrame timeFrame;

        /**
         * Accepts a list of any BodyMetric subtype and stores the same list, not a copy, so later
         * changes to the caller's list show through.
         */
        public ChartData(BodyMetricDefinition definition, List<? extends BodyMetric> bodyMetrics, BodyMetricSummary summary, Float difference, TimeFrame timeFrame) {
            this.definition = definition;
            // Unchecked cast from a wildcard list; safe to read as BodyMetric since elements are
            // only consumed.
            this.bodyMetrics = (List<BodyMetric>) bodyMetrics;
            this.summary = summary;
            this.difference = difference;
            this.timeFrame = timeFrame;
        }
    }
}
