/*
 * A clean task that deletes all subscribed club content through DeleteAllSubscribedContent. It
 * hands the result's k a ResetAction for the PLAN_DEFINITION_SUBSCRIBED_CLUB club type, plus an
 * ErrorLogger. The clubSubscribedContentDataMapper field must be assigned; otherwise call throws
 * before the delete operation is created.
 */
package cleanup.action;

import app.cache.clean.CleanTask;
import app.club.db.subscription.ClubSubscribedContentDataMapper;
import app.club.db.subscription.operation.DeleteAllSubscribedContent;
import app.rx.ErrorLogger;
import app.sync2.ClubType;
import app.sync2.ResetAction;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

public final class CleanSubscribedContent extends CleanTask {
	public ClubSubscribedContentDataMapper clubSubscribedContentDataMapper;

	@Override
	public void call(Object o) {
		p singleSubscriber = (p) o;
		if (singleSubscriber == null) {
			Intrinsics.checkNotNullParameter(null, "singleSubscriber");
			throw null;
		}
		// Unlike the other reset actions here, this one is built with an extra Boolean.TRUE
		// argument.
		ResetAction resetAction = new ResetAction(singleSubscriber, "clean subscribed content", ClubType.PLAN_DEFINITION_SUBSCRIBED_CLUB, Boolean.TRUE);
		ClubSubscribedContentDataMapper clubSubscribedContentDataMapper = this.clubSubscribedContentDataMapper;
		if (clubSubscribedContentDataMapper != null) {
			j singleResult = new DeleteAllSubscribedContent().get();
			Intrinsics.checkExpressionValueIsNotNull(singleResult, "DeleteAllSubscribedContent().get()");
			singleResult.k(resetAction, new ErrorLogger());
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("clubSubscribedContentDataMapper");
		throw null;
	}
}
