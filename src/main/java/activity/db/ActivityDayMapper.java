/*
 * Converts a cursor of activity-instance rows into an ArrayList of Timestamps read from the
 * timestamp column. Rows whose stored millis are zero or negative are skipped. A failing row is
 * logged instead of aborting the read.
 */
package activity.db;

import android.database.Cursor;

import app.measure.Timestamp;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;


import kotlin.jvm.internal.Intrinsics;
import z2.t.g;

public final class ActivityDayMapper<T, R> implements g<T, R> {

	public final ActivityQueries activityQueries;

	public ActivityDayMapper(ActivityQueries activityQueries) {
		this.activityQueries = activityQueries;
	}

	@Override
	public Object call(Object o) {
		Cursor cursor = (Cursor) o;
		ActivityQueries activityQueries = this.activityQueries;
		Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
		if (activityQueries == null) {
			throw null;
		}
		ArrayList days = new ArrayList();
		while (cursor.moveToNext()) {
			try {
				if (ActinstTable.columns != null) {
					Number timestampMillis = Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.timestampColumn)));
					// A stored value of 0 or below counts as no timestamp, so that row adds
					// nothing to the list.
					if (timestampMillis.longValue() <= 0L) {
						timestampMillis = null;
					}
					Timestamp timestamp = timestampMillis != null ? Timestamp.Companion.fromMillis(timestampMillis.longValue()) : null;
					if (timestamp != null) {
						days.add(timestamp);
					}
				} else {
					throw null;
				}
			} catch (Exception e) {
				// When a row fails, for example because the timestamp column is missing, its
				// message goes to Crashlytics and the loop moves on to the next row.
				Crashlytics.log(e.getMessage());
			}
		}
		// The cursor is closed here after the last row, so callers must not read it again.
		cursor.close();
		return days;
	}
}
