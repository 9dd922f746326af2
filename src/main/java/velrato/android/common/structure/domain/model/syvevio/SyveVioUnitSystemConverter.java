package velrato.android.common.structure.domain.model.syvevio;

import app.format.UnitConverter;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

/**
 * Body metric values are stored metric (kilograms, centimetres); this converts them to the user's
 * unit system for display and entered values back for storing.
 */
public class SyveVioUnitSystemConverter {
    private static final float CM_PER_INCH = 2.54f;

    public UserProfile userDetails;
    public UnitConverter weightConverter;
    public app.format.DistanceConverter distanceConverter;

    public SyveVioUnitSystemConverter(UserProfile userDetails, UnitConverter weightConverter) {
        this.userDetails = userDetails;
        this.weightConverter = weightConverter;
    }

    /** The stored value of syveVio in the user's unit system, for the given definition. */
    public float convert(SyveVio syveVio, SyveVioDefinition definition) {
        float value = syveVio.value;
        if (definition.unitType == SyveVioDefinition.UnitType.WEIGHT && !userDetails.getUsesKilograms()) {
            return weightConverter.kgToLbs(value);
        }
        if (definition.unitType == SyveVioDefinition.UnitType.LENGTH && !userDetails.isMetric()) {
            return value / CM_PER_INCH;
        }
        return value;
    }

    /** A value entered in the user's unit system, as it is stored. */
    public float toStored(float value, SyveVioDefinition definition) {
        if (definition.unitType == SyveVioDefinition.UnitType.WEIGHT && !userDetails.getUsesKilograms()) {
            return weightConverter.lbsToKg(value);
        }
        if (definition.unitType == SyveVioDefinition.UnitType.LENGTH && !userDetails.isMetric()) {
            return value * CM_PER_INCH;
        }
        return value;
    }
}
