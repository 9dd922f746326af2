/*
 * Clean task that runs DeleteAllSqlTask and maps its Integer result to Long through
 * IntegerToLongMapper. It then hands the chain to the caller's subscriber through i, without a
 * ResetAction or TimedAction wrapper.
 */
package app.cleanup.club;

import app.cache.clean.CleanTask;
import app.cache.clean.sql.DeleteAllSqlTask;
import app.core.lib.domain.model.clubmember.ClubMemberDataMapper;


import kotlin.jvm.internal.Intrinsics;
import z2.j;
import z2.p;

public final class CleanClubMembers extends CleanTask {
    public ClubMemberDataMapper dataMapper;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;
        if (singleSubscriber == null) {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        } else if (this.dataMapper != null) {
            j single = new DeleteAllSqlTask().get();
            Intrinsics.checkExpressionValueIsNotNull(single, "DeleteAllClubMembers().get()");
            single.d(IntegerToLongMapper.INSTANCE).i(singleSubscriber);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            throw null;
        }
    }
}
