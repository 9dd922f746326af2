/*
 * Pairs KPH and MPH with a StringIds resource id. Unlike the distance, length and weight unit
 * enums, it has no short label.
 */
package app.measure;

import app.core.ui.res.StringIds;

public enum SpeedUnit {
    KPH(StringIds.speed_unit_metric),
    MPH(StringIds.speed_unit_imperial);

    public final int nameResId;

    SpeedUnit(int nameResId) {
        this.nameResId = nameResId;
    }

    public final int getNameResId() {
        return this.nameResId;
    }
}
