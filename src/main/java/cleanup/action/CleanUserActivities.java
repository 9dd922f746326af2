/*
 * A clean task that deletes all planned activities through DeleteAllPlannedActivities and hands
 * the result's k a ResetAction for the ACTIVITY club type, plus an ErrorLogger. The injected
 * ActivityStore must be assigned; otherwise call throws before the delete is created.
 */
package cleanup.action;

import activity.db.ActivityStore;
import activity.db.operation.DeleteAllPlannedActivities;
import app.cache.clean.CleanTask;
import app.rx.ErrorLogger;
import app.sync2.ClubType;
import app.sync2.ResetAction;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

public final class CleanUserActivities extends CleanTask {

	public ActivityStore activityDataMapper;

	@Override
	public void call(Object o) {
		p singleSubscriber = (p) o;
		// A null subscriber is rejected with Kotlin's parameter check before any operation is
		// built.
		if (singleSubscriber == null) {
			Intrinsics.checkNotNullParameter(null, "singleSubscriber");
			throw null;
		}
		ResetAction resetAction = new ResetAction(singleSubscriber, "clean user activities", ClubType.ACTIVITY);
		ActivityStore activityDataMapper = this.activityDataMapper;
		if (activityDataMapper != null) {
			j singleResult = new DeleteAllPlannedActivities().get();
			Intrinsics.checkExpressionValueIsNotNull(singleResult, "DeleteAllPlannedActivities().get()");
			singleResult.k(resetAction, new ErrorLogger());
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
		throw null;
	}
}
