/*
 * Pairs KM and MILES with a StringIds resource id and a short label. The MILES label is "mls", so
 * display text should come from initial rather than from the constant name.
 */
package app.measure;

import app.core.ui.res.StringIds;

public enum DistanceUnit {
    KM(StringIds.distance_unit_metric, "km"),
    MILES(StringIds.distance_unit_imperial, "mls");

    public final int nameResId;
    public final String initial;

    DistanceUnit(int nameResId, String initial) {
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
