/*
 * Pairs KG and LBS with a StringIds resource id and a short label, and Weight uses these constants
 * to tag its value.
 */
package app.measure;

import app.core.ui.res.StringIds;

public enum WeightUnit {
    KG(StringIds.weight_unit_metric, "kg"),
    LBS(StringIds.weight_unit_imperial, "lbs");

    public final int nameResId;
    public final String initial;

    WeightUnit(int nameResId, String initial) {
        this.nameResId = nameResId;
        this.initial = initial;
    }

    public final String getInitial() {
        return this.initial;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
