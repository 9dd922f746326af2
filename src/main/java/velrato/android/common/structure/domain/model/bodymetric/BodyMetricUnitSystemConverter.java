/*
 * Converts body metric values between their stored form and the user's unit system, in both
 * directions. convert reads a stored BodyMetric, and toStored turns an entered value back. Both
 * pick the same branch from the definition's unitType and the userDetails flags, so a length taken
 * through one and back returns to its start, up to float rounding. Weight follows getUsesKilograms
 * while length follows isMetric, so one user can see kilograms with inches. DIMENSION_LESS and
 * DURATION values always pass through unchanged.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import app.format.UnitConverter;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Body metric values are stored metric (kilograms, centimetres); this converts them to the user's
 * unit system for display and entered values back for storing.
 */
public class BodyMetricUnitSystemConverter {
    /**
     * Exact centimetres per inch. For example, 180 cm shows as about 70.87 in, and 70 in is stored
     * as 177.8 cm.
     */
    private static final float CM_PER_INCH = 2.54f;

    public UserProfile userDetails;
    public UnitConverter weightConverter;
    public app.format.DistanceConverter distanceConverter;

    public BodyMetricUnitSystemConverter(UserProfile userDetails, UnitConverter weightConverter) {
        this.userDetails = userDetails;
        this.weightConverter = weightConverter;
    }

    /** The stored value of bodyMetric in the user's unit system, for the given definition. */
    public float convert(BodyMetric bodyMetric, BodyMetricDefinition definition) {
        float value = bodyMetric.value;
        if (definition.unitType == BodyMetricDefinition.UnitType.WEIGHT && !userDetails.getUsesKilograms()) {
            return weightConverter.kgToLbs(value);
        }
        if (definition.unitType == BodyMetricDefinition.UnitType.LENGTH && !userDetails.isMetric()) {
            return value / CM_PER_INCH;
        }
        return value;
    }

    /** A value entered in the user's unit system, as it is stored. */
    public float toStored(float value, BodyMetricDefinition definition) {
        if (definition.unitType == BodyMetricDefinition.UnitType.WEIGHT && !userDetails.getUsesKilograms()) {
            return weightConverter.lbsToKg(value);
        }
        if (definition.unitType == BodyMetricDefinition.UnitType.LENGTH && !userDetails.isMetric()) {
            return value * CM_PER_INCH;
        }
        return value;
    }
}
