/*
 * Describes one kind of body metric: its key and names, the unit type that decides conversion, the
 * decimals and formatter used to render it, and whether it is editable, required or pro-only.
 * Every field is fixed at construction except sortOrder and imperialAbbreviation. The constructor
 * never assigns imperialAbbreviation, so it starts null. UnitType carries the integer code a
 * stored definition uses and maps a code back to its constant.
 */
package velrato.android.common.structure.domain.model.bodymetricdefinition;

import app.core.common.ui.format.MetricFormat;
import app.util.helpers.CommonHelpers;

public class BodyMetricDefinition {
    public final String key;
    public final String name;
    public final UnitType unitType;
    public final String abbreviation;
    /** The imperial unit of a definition from the API, stored beside the metric one. */
    public String imperialAbbreviation;
    public final String description;
    /** Mutable, so the order can be changed after construction. */
    public int sortOrder;
    /**
     * Passed with each value to formatter.format in ValueUnitFormatter and DeltaValueFormatter,
     * and to TextDialog in BodyMetricDialogFactory.
     */
    public final int decimalPlaces;
    public final MetricFormat formatter;
    public final boolean isEditable;
    public final boolean isRequired;
    public final boolean proOnly;

    public BodyMetricDefinition(
            String key,
            String name,
            UnitType unitType,
            String abbreviation,
            String description,
            int sortOrder,
            int decimalPlaces,
            MetricFormat formatter,
            boolean isEditable,
            boolean isRequired,
            boolean proOnly
    ) {
        this.key = key;
        this.name = name;
        this.unitType = unitType;
        this.abbreviation = abbreviation;
        this.description = description;
        this.sortOrder = sortOrder;
        this.decimalPlaces = decimalPlaces;
        this.formatter = formatter;
        this.isEditable = isEditable;
        this.isRequired = isRequired;
        this.proOnly = proOnly;
    }

    public enum UnitType {
        DIMENSION_LESS(0),
        WEIGHT(1),
        LENGTH(2),
        DURATION(3);

        /**
         * Stored integer code for this unit type. getUnitTypeByInt maps codes back by position, so
         * keep values equal to the declaration order.
         */
        public int mValue;

        UnitType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Looks up by declaration position, not by mValue. The two agree only while constants stay
         * declared in order 0, 1, 2, 3. Reordering or inserting a constant changes which type a
         * stored int maps to.
         */
        static public UnitType getUnitTypeByInt(int value) throws UnsupportedUnitType {
            try {
                // A negative or too large code, such as -1 or 4, makes this lookup throw
                // ArrayIndexOutOfBoundsException. That is a subclass of the caught
                // IndexOutOfBoundsException, so it leaves as the checked UnsupportedUnitType.
                return values()[value];
            } catch (IndexOutOfBoundsException e) {
                throw new UnsupportedUnitType(CommonHelpers.concatStringInt("No support for unit type : ", value));
            }
        }

        static public class UnsupportedUnitType extends Exception {
            public UnsupportedUnitType(String errorMessage) {
                super(errorMessage);
            }
        }
    }
}
