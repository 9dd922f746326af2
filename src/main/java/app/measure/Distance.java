/*
 * Immutable distance in a DistanceUnit. A null unit ends in a NullPointerException, and the value
 * is stored after ViewUtils.roundValue(value, 2). The FloatRange bound is a lint hint, not a
 * runtime check.
 */
package app.measure;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.common.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a distance.
 */
public final class Distance implements Serializable {

    public final DistanceUnit unit;
    public final float value;

    public Distance(@FloatRange(from = 0.0) float value, DistanceUnit unit) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }

        this.unit = unit;
        this.value = ViewUtils.roundValue(value, 2);
    }
}
