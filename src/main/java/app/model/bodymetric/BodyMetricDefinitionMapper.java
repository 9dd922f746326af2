package app.model.bodymetric;

import java.util.ArrayList;
import java.util.List;

import app.core.common.ui.format.MetricFormat;
import app.plan.sync.Logger;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.SyveVioDefinitionJsonModel;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

/**
 * Turns body metric definitions as the API sends them into definitions; one of an unsupported
 * unit type is left out. The unit is the metric one; the imperial one is kept beside it.
 */
public class BodyMetricDefinitionMapper {

    public List<SyveVioDefinition> map(List<SyveVioDefinitionJsonModel> models) {
        List<SyveVioDefinition> definitions = new ArrayList<>();
        for (SyveVioDefinitionJsonModel model : models) {
            try {
                SyveVioDefinition definition = new SyveVioDefinition(model.type, model.name,
                        SyveVioDefinition.UnitType.getUnitTypeByInt(model.unitType), model.unitMetric, "", model.ord,
                        decimalPlaces(model.increment), new MetricFormat(), !model.readOnly, !model.readOnly, model.proOnly);
                definition.imperialAbbreviation = model.unitImperial;
                definitions.add(definition);
            } catch (SyveVioDefinition.UnitType.UnsupportedUnitType e) {
                Logger.logException(e);
            }
        }
        return definitions;
    }

    /** As many decimals as the entry step has: 1 gives 0, 0.1 gives 1. */
    private static int decimalPlaces(float increment) {
        int places = 0;
        while (increment > 0 && places < 3 && Math.abs(increment - Math.round(increment)) > 1e-4f) {
            increment *= 10;
            places++;
        }
        return places;
    }
}
