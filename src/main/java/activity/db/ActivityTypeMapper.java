/*
 * Reads every row of an activity-definition cursor into a HashMap from activity definition id to
 * its Type, which Type.Companion.fromValue parses from the integer type column. A row with an
 * unknown type value prints a stack trace and is left out of the map instead of failing the whole
 * read. When two rows share an id, the later row replaces the earlier entry. The cursor is closed
 * afterwards.
 */
package activity.db;

import android.database.Cursor;

import app.db.activitydef.ActivityDefTable;

import velrato.android.activity_core.domain.model.activitydefinition.Type;

import java.util.HashMap;

import z2.t.g;

public final class ActivityTypeMapper<T, R> implements g<T, R> {
	/**
	 * This shared instance can be reused because call keeps no state between cursors.
	 */
	public static final ActivityTypeMapper INSTANCE = new ActivityTypeMapper();

	@Override
	public Object call(Object o) {
		Cursor cursor = (Cursor) o;
		HashMap types = new HashMap();
		while (cursor.moveToNext()) {
			ActivityDefTable.Columns columns = ActivityDefTable.columns;
			if (columns != null) {
				long activityDefinitionId = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefTable.actDefIdColumn));
				Type type = null;
				try {
					if (ActivityDefTable.columns != null) {
						type = Type.Companion.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.activityTypeColumn)));
					} else {
						throw null;
					}
				} catch (Type.UnknownActivityDefinitionType e) {
					e.printStackTrace();
				}
				if (type != null) {
					types.put(Long.valueOf(activityDefinitionId), type);
				}
			} else {
				throw null;
			}
		}
		cursor.close();
		return types;
	}
}
