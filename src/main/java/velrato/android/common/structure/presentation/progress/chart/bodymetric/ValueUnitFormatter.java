/*
 * Formats a stored body metric for display. The converter brings the value into the user's units,
 * the definition's formatter renders it with decimalPlaces, and the abbreviation is appended.
 */
package velrato.android.common.structure.presentation.progress.chart.bodymetric;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;

/**
 * Shows a stored value in the user's unit system with the definition's decimals and unit, e.g.
 * "80.5 kg".
 */
public class ValueUnitFormatter {
    public final BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter;

    public ValueUnitFormatter(BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter) {
        this.bodyMetricUnitSystemConverter = bodyMetricUnitSystemConverter;
    }

    public String format(BodyMetric bodyMetric, BodyMetricDefinition definition) {
        String value = definition.formatter.format(bodyMetricUnitSystemConverter.convert(bodyMetric, definition), definition.decimalPlaces);
        // A null or empty abbreviation gives the bare number with no trailing space. Otherwise one
        // space separates the number from the unit.
        return definition.abbreviation == null || definition.abbreviation.isEmpty() ? value : value + " " + definition.abbreviation;
    }
}
