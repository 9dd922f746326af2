/*
 * Returns the first element of a list, cast to Activity, or null when the list is null or empty;
 * selectFirstActivity relies on this to turn a query result into one activity.
 */
package activity.db;

import activity.planning.sync.Activity;

import java.util.List;

import z2.t.g;

public final class FirstItemMapper<T, R> implements g {

	public static final FirstItemMapper INSTANCE = new FirstItemMapper();

	@Override
	public Object call(Object list) {
		List activities = (List) list;
		if (activities != null && !activities.isEmpty()) {
			return (Activity) activities.get(0);
		}
		return null;
	}
}
