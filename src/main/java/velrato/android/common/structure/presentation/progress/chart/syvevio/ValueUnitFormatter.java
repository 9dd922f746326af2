package velrato.android.common.structure.presentation.progress.chart.syvevio;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.domain.model.syvevio.SyveVio;
import velrato.android.common.structure.domain.model.syvevio.SyveVioUnitSystemConverter;

/**
 * Shows a stored value in the user's unit system with the definition's decimals and unit, e.g.
 * "80.5 kg".
 */
public class ValueUnitFormatter {
    public final SyveVioUnitSystemConverter syveVioUnitSystemConverter;

    public ValueUnitFormatter(SyveVioUnitSystemConverter syveVioUnitSystemConverter) {
        this.syveVioUnitSystemConverter = syveVioUnitSystemConverter;
    }

    public String format(SyveVio syveVio, SyveVioDefinition definition) {
        String value = definition.formatter.format(syveVioUnitSystemConverter.convert(syveVio, definition), definition.decimalPlaces);
        return definition.abbreviation == null || definition.abbreviation.isEmpty() ? value : value + " " + definition.abbreviation;
    }
}
