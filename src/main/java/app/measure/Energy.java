/*
 * Pairs a whole-number energy amount with a non-null EnergyUnit and compares by both fields. So
 * 200 KCAL and 200 KJ are unequal and stay distinct as map or set keys.
 */
package app.measure;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an energy value together with its unit (kcal or kJ)
 */
public final class Energy implements Serializable {
    public final int value;
    public final EnergyUnit unit;

    public Energy(int value, EnergyUnit unit) {
        if (unit == null) {
            Intrinsics.checkNotNullParameter(null, "unit");
            throw null;
        }

        this.value = value;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof Energy))
            return false;

        Energy energy = (Energy)o;
        return (this.value == energy.value) && Intrinsics.areEqual(this.unit, energy.unit);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal objects share value and unit and therefore this
        // hash. unit cannot be null here because the constructor throws first.
        return 31 * value + unit.hashCode();
    }

    @Override
    public String toString() {
        return x0.b.c.a.a.O("Energy(value=")
                .append(this.value)
                .append(", unit=")
                .append(unit)
                .append(")")
                .toString();
    }
}
