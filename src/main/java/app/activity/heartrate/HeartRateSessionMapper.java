/*
 * Turns a heart-rate session cursor row into a HeartRateActivity, decoding the JSON sample column
 * with the injected HeartRateJsonParser, and maps stored samples to HeartRate models.
 * heartRateJsonParser must be set before fromCursor runs. A missing column surfaces as
 * InvalidCursorException, which is raised unchecked through sneakyThrow.
 */
package app.activity.heartrate;

import android.database.Cursor;

import activity.heartrate.db.HeartRateSessionTable;
import app.feature.tracking.model.AbstractMapper;
import app.heartrate.model.HeartRate;
import app.plan.sync.Logger;

import velrato.android.common.structure.data.db.InvalidCursorException;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeartRateSessionMapper extends AbstractMapper implements AbstractMapper.CursorMapper {
  public HeartRateJsonParser heartRateJsonParser;

  @Override
  public Object fromCursor(Cursor cursor) {
    try {
      if (HeartRateSessionTable.INSTANCE != null) {
        // The JSON column is read and parsed first. Unparseable JSON gives an empty sample list
        // rather than an error, because the parser logs the failure and returns what it has.
        String string = cursor.getString(cursor.getColumnIndexOrThrow(HeartRateSessionTable.HEART_RATE_VALUES));
        HeartRateJsonParser heartRateJsonParser = this.heartRateJsonParser;
        if (heartRateJsonParser != null) {
          List<HeartRateValue> parse = heartRateJsonParser.parse(string);
          if (HeartRateSessionTable.INSTANCE != null) {
            // getLong returns a primitive, so all three ids arrive as non-null Longs even though
            // HeartRateActivity accepts nulls.
            Long valueOf = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.ROW_ID)));
            if (HeartRateSessionTable.INSTANCE != null) {
              Long valueOf2 = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.LOCAL_ID)));
              if (HeartRateSessionTable.INSTANCE != null) {
                Long valueOf3 = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(HeartRateSessionTable.REMOTE_ID)));
                if (HeartRateSessionTable.INSTANCE != null) {
                  // The dirty flag is read by column name through Logger.getBoolean.
                  return new HeartRateActivity(valueOf, valueOf2, valueOf3, parse, Logger.getBoolean(cursor, HeartRateSessionTable.DIRTY));
                }
                throw null;
              }
              throw null;
            }
            throw null;
          }
          throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("heartRateJsonParser");
        throw null;
      }
      throw null;
    } catch (IllegalArgumentException e) {
      // Rethrows the cursor failure without declaring it on this method
      throw HeartRateSessionMapper.<RuntimeException>sneakyThrow(new InvalidCursorException(e));
    }
  }

  /**
   * Keeps the order and copies value and timestamp one to one; an empty list gives an empty list,
   * and a null list is rejected.
   */
  public final List<HeartRate> toHeartRates(List<HeartRateValue> list) {
    if (list != null) {
      List<HeartRate> arrayList = new ArrayList();
      for (HeartRateValue heartRateValue : list) {
        arrayList.add(new HeartRate(heartRateValue.value, heartRateValue.timestamp));
      }
      return arrayList;
    }
    Intrinsics.checkNotNullParameter(null, "heartRates");
    throw null;
  }

  /**
   * The type parameter is inferred as RuntimeException at the call site, so the compiler accepts
   * the checked exception; the cast is erased and the original throwable is thrown unchanged. The
   * RuntimeException return type only lets callers write throw before the call.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
