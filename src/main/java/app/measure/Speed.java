/*
 * Immutable speed in a SpeedUnit. A null unit ends in a NullPointerException, and the value is
 * stored after ViewUtils.roundValue(value, 2). The FloatRange bound is a lint hint, not a runtime
 * check.
 */
package app.measure;

import androidx.annotation.FloatRange;

import java.io.Serializable;

import app.common.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a speed.
 */
public final class Speed implements Serializable {

    public final SpeedUnit unit;
    public final float value;

    public Speed(@FloatRange(from = 0.0) float value, SpeedUnit unit) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }

        this.unit = unit;
        this.value = ViewUtils.roundValue(value, 2);
    }
}
