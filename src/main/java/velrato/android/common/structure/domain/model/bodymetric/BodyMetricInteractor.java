/*
 * Builds new BodyMetric values with id 0 for the active user, converting entered values to stored
 * units. createEditedBodyMetric converts through the unit system converter using a definition it
 * is given. create looks the type up in definitions first, so definitions must be assigned before
 * create is called, because the constructor leaves it null.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import app.measure.Timestamp;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;

/**
 * Builds body metric values for the active user from what was entered.
 */
public class BodyMetricInteractor {
    public UserProfile userDetails;
    public BodyMetricUnitSystemConverter unitSystemConverter;
    /** The definitions create looks a type up in. */
    public BodyMetricDefinitionDataMapper definitions;

    public BodyMetricInteractor(UserProfile userDetails, BodyMetricUnitSystemConverter unitSystemConverter) {
        this.userDetails = userDetails;
        this.unitSystemConverter = unitSystemConverter;
    }

    /**
     * A new value of the definition's type, entered in the user's unit system, stored metric for
     * the active user, with the stored unit (kg, cm, or the definition's own for other types).
     */
    public BodyMetric createEditedBodyMetric(BodyMetricDefinition definition, float value, Timestamp timestamp, boolean manual) {
        float stored = unitSystemConverter.toStored(value, definition);
        // The active user id is read when the value is built.
        return new BodyMetric(0, definition.key, stored, storedUnit(definition), timestamp, manual, userDetails.getActiveUserId());
    }

    /**
     * A new value of the given type for the active user: a weight entered in the user's weight
     * unit, stored in kg; a value of a type defined with another unit type keeps its value and is
     * stored with that type's unit.
     */
    public BodyMetric create(String type, float value, Timestamp timestamp, boolean manual) {
        BodyMetricDefinition definition = definitions.getDefinition(type);
        // With no definition for the type, or a weight definition, the weight path below applies.
        if (definition != null && definition.unitType != BodyMetricDefinition.UnitType.WEIGHT) {
            return new BodyMetric(0, type, value, storedUnit(definition), timestamp, manual, userDetails.getActiveUserId());
        }
        // For a user on pounds, 150 goes through lbsToKg and is stored labelled kg; a kilogram
        // user's 150 is stored as it is.
        float stored = userDetails.getUsesKilograms() ? value : unitSystemConverter.weightConverter.lbsToKg(value);
        return new BodyMetric(0, type, stored, "kg", timestamp, manual, userDetails.getActiveUserId());
    }

    /**
     * Any unit type other than weight or length falls back to the definition's abbreviation as its
     * unit.
     */
    private static String storedUnit(BodyMetricDefinition definition) {
        switch (definition.unitType) {
            case WEIGHT:
                return "kg";
            case LENGTH:
                return "cm";
            default:
                return definition.abbreviation;
        }
    }
}
