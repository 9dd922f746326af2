/*
 * Holds one heart-rate session row: its row, local and remote ids, the parsed list of
 * HeartRateValue samples and a dirty flag. HeartRateSessionMapper builds it from a cursor. equals
 * and hashCode both use all five fields, so two sessions with the same ids but different samples
 * or flags are not equal.
 */
package app.activity.heartrate;

import app.util.helpers.CommonHelpers;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class HeartRateActivity {
  public boolean dirty;
  public List<HeartRateValue> heartRateValues;
  public final Long localId;
  public final Long remoteId;
  public final Long rowId;

  public HeartRateActivity(Long rowId, Long localId, Long remoteId, List<HeartRateValue> heartRateValues, boolean dirty) {
    // The ids may be null but the sample list may not; Intrinsics rejects a null list by throwing.
    if (heartRateValues == null) {
      Intrinsics.checkNotNullParameter(null, "heartRateValues");
      throw null;
    }
    this.rowId = rowId;
    this.localId = localId;
    this.remoteId = remoteId;
    this.heartRateValues = heartRateValues;
    this.dirty = dirty;
  }

  public String toString() {
    // Omits rowId and reports the sample count rather than the samples. The list field is public
    // and may be set to null after construction, which is why it is checked again below.
    StringBuilder append2 = CommonHelpers.newBuilderString("activity remote id : ").append(this.remoteId).append(" activity local id : ").append(this.localId).append(" amount of heart rate values : ");
    List<HeartRateValue> list = this.heartRateValues;
    if (list != null) {
      return append2.append(list.size()).append(" dirty : ").append(this.dirty).toString();
    }
    Intrinsics.throwNpe();
    throw null;
  }

  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof HeartRateActivity) {
        HeartRateActivity heartRateActivity = (HeartRateActivity) obj;
        if (Intrinsics.areEqual(this.rowId, heartRateActivity.rowId) && Intrinsics.areEqual(this.localId, heartRateActivity.localId) && Intrinsics.areEqual(this.remoteId, heartRateActivity.remoteId) && Intrinsics.areEqual(this.heartRateValues, heartRateActivity.heartRateValues) && this.dirty == heartRateActivity.dirty) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Folds the fields with multiplier 31, where a null id counts as 0 and dirty adds 1 or 0.
   * Example: null ids, an empty list (hash 1) and dirty true give 1 * 31 + 1 = 32.
   */
  public int hashCode() {
    Long l = this.rowId;
    int hashCode = (l != null ? l.hashCode() : 0) * 31;
    Long l2 = this.localId;
    int hashCode2 = (hashCode + (l2 != null ? l2.hashCode() : 0)) * 31;
    Long l3 = this.remoteId;
    int hashCode3 = (hashCode2 + (l3 != null ? l3.hashCode() : 0)) * 31;
    List<HeartRateValue> list = this.heartRateValues;
    int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
    boolean z = this.dirty;
    if (z) {
      z = true;
    }
    return hashCode4 + (z ? 1 : 0);
  }
}
