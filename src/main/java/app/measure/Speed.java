package app.measure;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.core.common.base.util.view.ViewUtils;

/**
 * Represents a speed.
 */
public final class Speed implements Serializable {

    public final SpeedUnit unit;
    public final float value;

    public Speed(@FloatRange(from = 0.0) float value, SpeedUnit unit) {
        if (unit == null) {
            y1.v.c.h.i("unit");
            throw null;
        }

        this.unit = unit;
        // The stored value is clamped into 0 to 1, so 5.0 becomes 1.0.
        this.value = ViewUtils.clampValue(value, 0, 1);
    }
}
