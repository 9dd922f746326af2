/*
 * Pairs CM and INCH with a StringIds resource id and a short label that matches the lower-case
 * constant name.
 */
package app.measure;

import app.core.ui.res.StringIds;

public enum LengthUnit {
    CM(StringIds.cm, "cm"),
    INCH(StringIds.inch, "inch");

    public final int nameResId;
    public final String initial;

    LengthUnit(int nameResId, String initial) {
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
