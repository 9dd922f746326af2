/*
 * Holds a weight amount in a non-null WeightUnit. Unlike Distance and Speed, the value is stored
 * exactly as passed and can be changed later through setValue, while the unit is fixed at
 * construction.
 */
package app.measure;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.core.common.base.util.view.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the weight of an object
 */
public class Weight implements Serializable {

    public final WeightUnit unit;
    public float value;

    public Weight(@FloatRange(from = 0.0) float value, WeightUnit unit) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }

        this.unit = unit;
        this.value = value;
    }

    public WeightUnit getUnit() {
        return this.unit;
    }

    public float getValue() {
        return this.value;
    }

    /**
     * Formats the current value, so the result reflects any earlier setValue call.
     */
    public final String getFormattedValue() {
        return ViewUtils.formatValue(this.getValue());
    }

    public void setValue(float value) {
        this.value = value;
    }
}
