/*
 * Converts heart-rate samples between HeartRateValue lists and a JSON array of HeartRateJsonModel
 * through LoganSquare. Each sample carries its integer value and its timestamp in milliseconds.
 * Both directions log an IOException instead of throwing it.
 */
package app.activity.heartrate;

import com.bluelinelabs.logansquare.LoganSquare;

import app.measure.Timestamp;
import app.plan.sync.Logger;

import velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel.HeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRateJsonParser {
  public final List<HeartRateValue> parse(String str) {
    List<HeartRateValue> arrayList = new ArrayList<>();
    try {
      // parseList throws before the loop adds anything, so malformed JSON yields an empty list
      // rather than a partial one.
      for (HeartRateJsonModel heartRateJsonModel : LoganSquare.parseList(str, HeartRateJsonModel.class)) {
        Timestamp timestamp = Timestamp.Companion.fromMillis(heartRateJsonModel.timestamp);
        arrayList.add(new HeartRateValue(heartRateJsonModel.value, timestamp));
      }
    } catch (IOException e) {
      Logger.logException(e);
    }
    return arrayList;
  }

  public final String serialize(List<HeartRateValue> list) {
    if (list != null) {
      try {
        List<HeartRateJsonModel> arrayList = new ArrayList<>();
        for (HeartRateValue heartRateValue : list) {
          HeartRateJsonModel heartRateJsonModel = new HeartRateJsonModel();
          heartRateJsonModel.value = heartRateValue.value;
          // Each sample needs a non-null timestamp; a sample built with a null timestamp fails
          // here with a NullPointerException.
          heartRateJsonModel.timestamp = heartRateValue.timestamp.getMillis();
          arrayList.add(heartRateJsonModel);
        }
        String serialize = LoganSquare.serialize(arrayList, HeartRateJsonModel.class);
        Intrinsics.checkExpressionValueIsNotNull(serialize, "LoganSquare.serialize(he\u2026ateJsonModel::class.java)");
        return serialize;
      } catch (IOException e) {
        Logger.logException(e);
        // On failure the caller gets an empty string, not a JSON array.
        return "";
      }
    }
    Intrinsics.checkNotNullParameter(null, "heartRateValues");
    throw null;
  }
}
