/*
 * Converts each API model into a BodyMetricDefinition. Any model whose unit type code is
 * unsupported is logged and skipped, so the output can be shorter than the input but keeps its
 * order. Both editability flags are the negation of readOnly, and the decimal count comes from the
 * increment.
 */
package app.model.bodymetric;

import java.util.ArrayList;
import java.util.List;

import app.core.common.ui.format.MetricFormat;
import app.plan.sync.Logger;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Turns body metric definitions as the API sends them into definitions; one of an unsupported
 * unit type is left out. The unit is the metric one; the imperial one is kept beside it.
 */
public class BodyMetricDefinitionMapper {

    public List<BodyMetricDefinition> map(List<BodyMetricDefinitionJsonModel> models) {
        List<BodyMetricDefinition> definitions = new ArrayList<>();
        for (BodyMetricDefinitionJsonModel model : models) {
            try {
                BodyMetricDefinition definition = new BodyMetricDefinition(model.type, model.name,
                        BodyMetricDefinition.UnitType.getUnitTypeByInt(model.unitType), model.unitMetric, "", model.ord,
                        decimalPlaces(model.increment), new MetricFormat(), !model.readOnly, !model.readOnly, model.proOnly);
                definition.imperialAbbreviation = model.unitImperial;
                definitions.add(definition);
            } catch (BodyMetricDefinition.UnitType.UnsupportedUnitType e) {
                Logger.logException(e);
            }
        }
        return definitions;
    }

    /** As many decimals as the entry step has: 1 gives 0, 0.1 gives 1. */
    private static int decimalPlaces(float increment) {
        // Multiplies by ten until the value is within 1e-4 of a whole number, capped at three
        // places. 0.25 becomes 2.5 and then 25, giving 2. 0.0001 stops at the cap of 3. Zero or a
        // negative step gives 0. The tolerance absorbs float error, so 0.1 times ten counts as
        // whole.
        int places = 0;
        while (increment > 0 && places < 3 && Math.abs(increment - Math.round(increment)) > 1e-4f) {
            increment *= 10;
            places++;
        }
        return places;
    }
}
