/*
 * Describes one set of an activity: a count, a quantity measured in a DurationUnit, and a Weight;
 * changing the unit rescales the quantity.
 */
package app.activity.instruction;

import app.measure.Weight;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;


public final class Instruction implements Serializable {
  public int count;
  public int quantity;
  public Weight weight;
  public DurationUnit type;

  public Instruction(int quantity, Weight weight, DurationUnit type, int count) {
    if (weight == null) {
      Intrinsics.checkNotNullParameter(null, "weight");
      throw null;
    }
    if (type == null) {
      Intrinsics.checkNotNullParameter(null, "type");
      throw null;
    }
    this.quantity = quantity;
    this.weight = weight;
    this.count = count;
    this.type = type;
  }

  /**
   * The copy shares the same Weight reference.
   */
  public final Instruction copy() {
    return new Instruction(quantity, weight, type, count);
  }

  public final void setType(DurationUnit value) {
    if (value == null) {
      Intrinsics.checkNotNullParameter(null, "value");
      throw null;
    }
    // Example: quantity 10 switched to ordinal 0 becomes ceil(2.5) = 3, and 3 switched to ordinal
    // 1 becomes 12, so a round trip need not restore the original value. The caps match, since 225
    // * 4 = 900. Other ordinals and same-unit calls leave the quantity unchanged.
    if (type != value) {
      // Rescales the quantity to the new unit, capped per unit
      switch (value.ordinal()) {
        case 0:
          quantity = (int) Math.ceil(quantity / 4f);
          if (quantity > 225) {
            quantity = 225;
          }
          break;
        case 1:
          quantity = (int) Math.ceil(quantity * 4f);
          if (quantity > 900) {
            quantity = 900;
          }
          break;
      }
    }

    type = value;
  }
}
