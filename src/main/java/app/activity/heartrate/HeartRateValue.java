/*
 * Holds one heart-rate sample, an integer value and its Timestamp, with value-based equals,
 * hashCode and toString.
 */
package app.activity.heartrate;

import androidx.annotation.IntRange;

import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;


public final class HeartRateValue {
  /**
   * IntRange is a lint annotation; the constructor does not enforce it, and it also accepts a null
   * timestamp.
   */
  @IntRange(from = 0)
  public final int value;
  public final Timestamp timestamp;

  public HeartRateValue(int i, Timestamp timestamp) {
    this.value = i;
    this.timestamp = timestamp;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof HeartRateValue) {
        HeartRateValue heartRateValue = (HeartRateValue) obj;
        if (this.value == heartRateValue.value && Intrinsics.areEqual(this.timestamp, heartRateValue.timestamp)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Example: value 72 with a null timestamp hashes to 72 * 31 = 2232.
   */
  public int hashCode() {
    int i = this.value * 31;
    Timestamp timestamp = this.timestamp;
    return i + (timestamp != null ? timestamp.hashCode() : 0);
  }

  public String toString() {
    return CommonHelpers.newBuilderString("HeartRate(value=").append(this.value).append(", timestamp=").append(this.timestamp).append(")").toString();
  }
}
