/*
 * Writes activity rows through operation objects (InsertActivities, UpdateActivitiesByLocalId and
 * DeleteActivitiesByLocalId), returning the value each operation's get() produces. updateActivity
 * turns the whole activity into ContentValues through activityMapper, which must be assigned
 * first. saveActivity chooses between a soft delete flag and a hard delete. Most entry points
 * reject a null argument with Kotlin's parameter check.
 */
package activity.db;

import android.content.ContentValues;

import activity.db.operation.DeleteActivitiesByLocalId;
import activity.db.operation.InsertActivities;
import activity.db.operation.UpdateActivitiesByLocalId;
import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.database.query.ColumnFilter;
import app.util.collections.Lists;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;

public final class ActivityStore extends ColumnFilter {
	public ActivityMapper activityMapper;

	public final j<Integer> insertActivity(Activity activity) {
		if (activity == null) {
			Intrinsics.checkNotNullParameter(null, "activity");
			throw null;
		}
		// The single activity is wrapped in a one-element list so it takes the same path as a
		// batch insert.
		return insertActivities(Lists.asList(activity));
	}

	public final j<Integer> updateActivity(Activity activity) {
		if (activity == null) {
			Intrinsics.checkNotNullParameter(null, "activity");
			throw null;
		}
		ActivityMapper activityMapper = this.activityMapper;
		if (activityMapper != null) {
			// The activity is turned into ContentValues by activityMapper and written to the row
			// matching its local id.
			return updateActivityValues(activity, activityMapper.toContentValues(activity));
		}
		Intrinsics.throwUninitializedPropertyAccessException("activityMapper");
		throw null;
	}

	public final j<Integer> deleteByLocalId(Activity activity) {
		if (activity == null) {
			Intrinsics.checkNotNullParameter(null, "activity");
			throw null;
		}
		j<Integer> singleResult = new DeleteActivitiesByLocalId(Lists.asList(activity)).get();
		Intrinsics.checkExpressionValueIsNotNull(singleResult, "DeleteActivitiesByLocalId(activities).get()");
		return singleResult;
	}

	// Activities known to the server are only flagged as deleted; local-only ones are removed.
	public final j<Integer> saveActivity(Activity activity) {
		if (activity != null) {
			j<Integer> singleResult;
			if (activity.remoteId != null) {
				ContentValues values = new ContentValues();
				if (ActinstTable.columns == null) {
					throw null;
				}
				// Only the deleted column is set, to 1; since the queries in ActivityQueries
				// require deleted = 0, such rows drop out of their results.
				values.put(ActinstTable.deletedColumn, Integer.valueOf(1));
				singleResult = updateActivityValues(activity, values);
			} else {
				singleResult = deleteByLocalId(activity);
			}
			return singleResult;
		}
		Intrinsics.checkNotNullParameter(null, "activity");
		throw null;
	}

	/**
	 * This method does no null check of its own; it passes the activity and the values straight to
	 * UpdateActivitiesByLocalId.
	 */
	public final j<Integer> updateActivityValues(Activity activity, ContentValues contentValues) {
		j<Integer> singleResult = new UpdateActivitiesByLocalId(activity, contentValues).get();
		Intrinsics.checkExpressionValueIsNotNull(singleResult, "UpdateActivitiesByLocalId(activity, values).get()");
		return singleResult;
	}

	public final j<Integer> insertActivities(List<Activity> activities) {
		if (activities != null) {
			j<Integer> singleResult = new InsertActivities(activities).get();
			Intrinsics.checkExpressionValueIsNotNull(singleResult, "InsertActivities(activities).get()");
			return singleResult;
		}
		Intrinsics.checkNotNullParameter(null, "activities");
		throw null;
	}
}
