/*
 * Builds SQL over the activity-instance table (ActinstTable) with QueryBuilder and CommonHelpers,
 * and turns the resulting cursors into values. Row-fetching queries go through select, which maps
 * each row to an Activity with activityMapper; selectFirstActivity then reduces that list to its
 * first element. Order queries select the max of the ord column, and NextOrderMapper turns it into
 * the next free order. Each query adds a condition that the deleted column equals 0.
 * ActinstTable.columns must be initialized and activityMapper assigned before these methods run.
 */
package activity.db;

import android.database.Cursor;

import activity.planning.sync.Activity;
import activity.planning.sync.ActivityMapper;
import app.database.query.CursorListMapper;
import app.database.query.QueryBuilder;
import app.database.query.RawQuery;
import app.measure.Timestamp;
import app.util.helpers.CommonHelpers;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.t.g;

public final class ActivityQueries extends RawQuery<Activity> {

	/**
	 * This is assigned from outside the class; select throws an uninitialized-property exception
	 * while it is still null.
	 */
	public ActivityMapper activityMapper;

	/**
	 * Finds the next order value for one user's activities on the calendar day of day. It spans
	 * from startOfDay to endOfDay in millis, takes the max ord among non-deleted rows for userId,
	 * and NextOrderMapper adds one to it.
	 */
	public final j<Integer> getNextOrderForDay(Long userId, Timestamp day) {
		if (day != null) {
			long millis = day.startOfDay().getMillis();
			long millis2 = day.endOfDay().getMillis();
			QueryBuilder sqlQueryBuilder = new QueryBuilder();
			// Each nested check on ActinstTable.columns throws a NullPointerException through
			// throw null if the table's columns object has not been set.
			if (ActinstTable.columns != null) {
				sqlQueryBuilder.selectMax(ActinstTable.ordColumn);
				String[] fromTables = new String[1];
				if (ActinstTable.columns != null) {
					fromTables[0] = ActinstTable.tableName;
					sqlQueryBuilder.addList("FROM", fromTables);
					if (ActinstTable.columns != null) {
						// This adds the lower bound on the timestamp column at the day start; the
						// next two calls add the inclusive upper bound at the day end.
						CommonHelpers.configureRequestLongGet(sqlQueryBuilder, "WHERE", ActinstTable.timestampColumn, millis);
						if (ActinstTable.columns != null) {
							sqlQueryBuilder.addComparison("AND", ActinstTable.timestampColumn);
							sqlQueryBuilder.whereLessOrEqual(millis2);
							if (ActinstTable.columns != null) {
								CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.deletedColumn, 0);
								if (ActinstTable.columns != null) {
									sqlQueryBuilder.addComparison("AND", ActinstTable.userIdColumn);
									// userId is a boxed Long handed straight to whereEquals, so
									// how a null id is written depends on QueryBuilder.
									sqlQueryBuilder.whereEquals(userId);
									j<Integer> single = CommonHelpers.buildSingleFromDetails(sqlQueryBuilder.build()).d(new NextOrderMapper());
									Intrinsics.checkExpressionValueIsNotNull(single, "SelectDatabaseOperation(\u2026p(GetNextActivityOrder())");
									return single;
								}
								throw null;
							}
							throw null;
						}
						throw null;
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		// A null day fails here, at Kotlin's parameter null check, before any query is built.
		Intrinsics.checkNotNullParameter(null, "day");
		throw null;
	}

	/**
	 * Uses the same max(ord)+1 scheme as getNextOrderForDay, but scoped to a plan definition and a
	 * day id instead of a user and a date range. buildRequestWithInt both appends the deleted = 0
	 * condition and yields the finished query.
	 */
	public final j<Integer> getNextOrder(long planDefinitionLocalId, int dayId) {
		QueryBuilder sqlQueryBuilder = new QueryBuilder();
		if (ActinstTable.columns != null) {
			sqlQueryBuilder.selectMax(ActinstTable.ordColumn);
			String[] fromTables = new String[1];
			if (ActinstTable.columns != null) {
				fromTables[0] = ActinstTable.tableName;
				sqlQueryBuilder.addList("FROM", fromTables);
				if (ActinstTable.columns != null) {
					CommonHelpers.configureRequestLong(sqlQueryBuilder, "WHERE", ActinstTable.planDefinitionLocalIdColumn, planDefinitionLocalId);
					if (ActinstTable.columns != null) {
						CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.dayIdColumn, dayId);
						if (ActinstTable.columns != null) {
							j<Integer> single = CommonHelpers.buildSingleFromDetails(CommonHelpers.buildRequestWithInt(sqlQueryBuilder, "AND", ActinstTable.deletedColumn, 0)).d(new NextOrderMapper());
							Intrinsics.checkExpressionValueIsNotNull(single, "SelectDatabaseOperation(\u2026p(GetNextActivityOrder())");
							return single;
						}
						throw null;
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Lists the non-deleted activities of one plan definition, with an extra condition on the
	 * timestamp column added by configureRequestWithDetailsAlt, and maps every row through select.
	 */
	public final j<List<Activity>> getActivitiesByTimestamp(long planDefinitionLocalId) {
		QueryBuilder sqlQueryBuilder = CommonHelpers.newRequestBuilder();
		String[] fromTables = new String[1];
		if (ActinstTable.columns != null) {
			fromTables[0] = ActinstTable.tableName;
			sqlQueryBuilder.addList("FROM", fromTables);
			if (ActinstTable.columns != null) {
				CommonHelpers.configureRequestLong(sqlQueryBuilder, "WHERE", ActinstTable.planDefinitionLocalIdColumn, planDefinitionLocalId);
				if (ActinstTable.columns != null) {
					CommonHelpers.configureRequestWithDetailsAlt(sqlQueryBuilder, "AND", ActinstTable.timestampColumn, sqlQueryBuilder, "SqlQueryBuilder()\n      \u2026          .and(TIMESTAMP)");
					if (ActinstTable.columns != null) {
						CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.deletedColumn, 0);
						// Rows sort by day id first, then ord. For example, (day 2, ord 1), (day
						// 1, ord 3) and (day 1, ord 1) come back as day 1 ord 1, day 1 ord 3, day
						// 2 ord 1.
						String[] orderBy = new String[2];
						if (ActinstTable.columns != null) {
							orderBy[0] = ActinstTable.dayIdColumn;
							if (ActinstTable.columns != null) {
								orderBy[1] = ActinstTable.ordColumn;
								sqlQueryBuilder.addList("ORDER BY", orderBy);
								QueryBuilder.SqlQuery query = sqlQueryBuilder.build();
								Intrinsics.checkExpressionValueIsNotNull(query, "query");
								return select(query);
							}
							throw null;
						}
						throw null;
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Looks up one non-deleted activity by its local id column. limit 1 together with
	 * selectFirstActivity gives that activity, or null when no row matches.
	 */
	public final j<Activity> getActivityByLocalId(long localId) {
		QueryBuilder sqlQueryBuilder = CommonHelpers.newRequestBuilder();
		String[] fromTables = new String[1];
		if (ActinstTable.columns != null) {
			fromTables[0] = ActinstTable.tableName;
			sqlQueryBuilder.addList("FROM", fromTables);
			if (ActinstTable.columns != null) {
				CommonHelpers.configureRequestLong(sqlQueryBuilder, "WHERE", ActinstTable.idColumn, localId);
				if (ActinstTable.columns != null) {
					sqlQueryBuilder.addComparison("AND", ActinstTable.deletedColumn);
					sqlQueryBuilder.whereEquals(0);
					sqlQueryBuilder.limit(1);
					QueryBuilder.SqlQuery query = sqlQueryBuilder.build();
					Intrinsics.checkExpressionValueIsNotNull(query, "query");
					return selectFirstActivity(query);
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Fetches the latest done activity for one activity definition and user: rows with done = 1
	 * that are not deleted, newest timestamp first, capped at one row.
	 */
	public final j<Activity> getActivityByOrder(Long userId, long activityDefinitionId) {
		QueryBuilder sqlQueryBuilder = CommonHelpers.newRequestBuilder();
		String[] fromTables = new String[1];
		if (ActinstTable.columns != null) {
			fromTables[0] = ActinstTable.tableName;
			sqlQueryBuilder.addList("FROM", fromTables);
			if (ActinstTable.columns != null) {
				CommonHelpers.configureRequestLong(sqlQueryBuilder, "WHERE", ActinstTable.actDefIdColumn, activityDefinitionId);
				if (ActinstTable.columns != null) {
					CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.doneColumn, 1);
					if (ActinstTable.columns != null) {
						CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.deletedColumn, 0);
						if (ActinstTable.columns != null) {
							sqlQueryBuilder.addComparison("AND", ActinstTable.userIdColumn);
							sqlQueryBuilder.whereEquals(userId);
							String[] orderBy = new String[2];
							StringBuilder sb = new StringBuilder();
							if (ActinstTable.columns != null) {
								// buildTwoStrings joins the column name and " DESC" into one sort
								// term. When two rows share a timestamp, the one with the higher
								// ord wins.
								orderBy[0] = CommonHelpers.buildTwoStrings(sb, ActinstTable.timestampColumn, " DESC");
								StringBuilder sb2 = new StringBuilder();
								if (ActinstTable.columns != null) {
									orderBy[1] = CommonHelpers.buildTwoStrings(sb2, ActinstTable.ordColumn, " DESC");
									sqlQueryBuilder.addList("ORDER BY", orderBy);
									sqlQueryBuilder.limit(1);
									QueryBuilder.SqlQuery query = sqlQueryBuilder.build();
									Intrinsics.checkExpressionValueIsNotNull(query, "query");
									return selectFirstActivity(query);
								}
								throw null;
							}
							throw null;
						}
						throw null;
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Runs the query and maps every cursor row to an Activity with activityMapper wrapped in
	 * CursorListMapper. The mapper is checked first, so an unassigned mapper fails before any
	 * mapping is set up.
	 */
	public final j<List<Activity>> select(QueryBuilder.SqlQuery sqlQuery) {
		j result = CommonHelpers.buildSingleFromDetails(sqlQuery);
		ActivityMapper activityMapper = this.activityMapper;
		if (activityMapper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activityMapper");
			throw null;
		}
		j mapped = result.d(new CursorListMapper<>(activityMapper));
		Intrinsics.checkExpressionValueIsNotNull(mapped, "SelectDatabaseOperation(\u2026Function(activityMapper))");
		return mapped;
	}

	/**
	 * Passes select's list to the shared FirstItemMapper, which yields the first activity, or null
	 * for an empty list.
	 */
	public final j<Activity> selectFirstActivity(QueryBuilder.SqlQuery sqlQuery) {
		FirstItemMapper getFirst = FirstItemMapper.INSTANCE;
		j firstActivity = select(sqlQuery).d(getFirst);
		Intrinsics.checkExpressionValueIsNotNull(firstActivity, "select(query).map(\n            getFirst\n        )");
		return firstActivity;
	}

	/**
	 * Returns an unexecuted builder for non-deleted activities of one user and day id whose
	 * timestamp is at or before the end of day. buildActivityOwnerSelection then narrows them to
	 * one plan instance. day is dereferenced at once, so it must be non-null.
	 */
	public final QueryBuilder buildPlanInstanceQuery(int dayId, int userId, Long planInstanceLocalId, Long planInstanceId, Timestamp day) {
		long millis = day.endOfDay().getMillis();
		String buildActivityOwnerSelection = buildActivityOwnerSelection(planInstanceLocalId, planInstanceId);
		QueryBuilder sqlQueryBuilder = CommonHelpers.newRequestBuilder();
		String[] fromTables = new String[1];
		if (ActinstTable.columns != null) {
			fromTables[0] = ActinstTable.tableName;
			sqlQueryBuilder.addList("FROM", fromTables);
			if (ActinstTable.columns != null) {
				sqlQueryBuilder.addComparison("WHERE", ActinstTable.timestampColumn);
				sqlQueryBuilder.whereLessOrEqual(millis);
				if (ActinstTable.columns != null) {
					CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.deletedColumn, 0);
					if (ActinstTable.columns != null) {
						CommonHelpers.configureRequestInt(sqlQueryBuilder, "AND", ActinstTable.userIdColumn, userId);
						if (ActinstTable.columns != null) {
							sqlQueryBuilder.addComparison("AND", ActinstTable.dayIdColumn);
							sqlQueryBuilder.whereEquals(dayId);
							sqlQueryBuilder.addComparison("AND", buildActivityOwnerSelection);
							Intrinsics.checkExpressionValueIsNotNull(sqlQueryBuilder, "SqlQueryBuilder()\n      \u2026  .and(bribeRioQuery)");
							return sqlQueryBuilder;
						}
						throw null;
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Builds a raw SQL condition that matches a row by its server plan-instance id or by its local
	 * plan-instance id, each only when that column is positive. For example, server id 42 and
	 * local id 7 give "((planInst = 42 AND planInst > 0) OR (planInstLocal = 7 AND planInstLocal >
	 * 0))". The ids are appended as text, and StringBuilder writes a null Long as the word null.
	 */
	public final String buildActivityOwnerSelection(Long planInstanceLocalId, Long planInstanceId) {
		StringBuilder newBuilderString = CommonHelpers.newBuilderString("((");
		if (ActinstTable.columns != null) {
			newBuilderString.append(ActinstTable.planInstIdColumn);
			newBuilderString.append(" = ");
			newBuilderString.append(planInstanceId);
			newBuilderString.append(" AND ");
			if (ActinstTable.columns != null) {
				newBuilderString.append(ActinstTable.planInstIdColumn);
				newBuilderString.append(" > 0) OR (");
				if (ActinstTable.columns != null) {
					newBuilderString.append(ActinstTable.planInstLocalIdColumn);
					newBuilderString.append(" = ");
					newBuilderString.append(planInstanceLocalId);
					newBuilderString.append(" AND ");
					if (ActinstTable.columns != null) {
						return CommonHelpers.buildTwoStrings(newBuilderString, ActinstTable.planInstLocalIdColumn, " > 0))");
					}
					throw null;
				}
				throw null;
			}
			throw null;
		}
		throw null;
	}

	/**
	 * Reads the first cursor row's column named "max(<ord column>)" and returns that value plus
	 * one; a max of 4 gives 5. If the cursor has no row the result is 1. getColumnIndexOrThrow
	 * fails unless the column label QueryBuilder.selectMax produces matches this name exactly.
	 */
	public final class NextOrderMapper implements g {
		@Override
		public Object call(Object o) {
			Cursor cursor = (Cursor) o;
			if (cursor != null) {
				int nextOrder = 1;
				if (cursor.moveToFirst()) {
					if (ActinstTable.columns != null) {
						String format = String.format("max(%s)", Arrays.copyOf(new Object[]{ActinstTable.ordColumn}, 1));
						Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
						nextOrder = cursor.getInt(cursor.getColumnIndexOrThrow(format)) + 1;
					} else {
						throw null;
					}
				}
				// The cursor is closed whether or not a row was read.
				cursor.close();
				return Integer.valueOf(nextOrder);
			}
			// A null cursor is rejected with Kotlin's parameter null check.
			Intrinsics.checkNotNullParameter(null, "cursor");
			throw null;
		}
	}
}
