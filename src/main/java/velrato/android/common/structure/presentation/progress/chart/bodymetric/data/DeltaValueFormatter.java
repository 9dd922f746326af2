/*
 * Formats a change for display, adding a plus sign and the unit where they apply.
 */
package velrato.android.common.structure.presentation.progress.chart.bodymetric.data;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Shows a change of a value (already in the user's unit system) with its sign and unit, e.g.
 * "+1.5 kg" or "-0.2 kg".
 */
public class DeltaValueFormatter {

    public String format(Float delta, BodyMetricDefinition definition) {
        String value = definition.formatter.format(delta, definition.decimalPlaces);
        // Only a positive delta gets the plus. Zero stays unsigned, and a negative delta shows
        // whatever sign formatter.format writes.
        if (delta > 0) {
            value = "+" + value;
        }
        return definition.abbreviation == null || definition.abbreviation.isEmpty() ? value : value + " " + definition.abbreviation;
    }
}
