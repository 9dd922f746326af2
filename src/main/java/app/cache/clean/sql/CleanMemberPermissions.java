/*
 * Deletes all member permission rows with DeleteAllMemberPermissions and maps the Integer result
 * to Long with ToLongMapper through d. It hands the mapped value straight to the subscriber
 * through i rather than through a ResetAction, then removes the "member.permissions" preference.
 */
package app.cache.clean.sql;

import platform.app.common.BaseApplication;
import app.cache.clean.CleanTask;
import app.database.permission.PermissionsDataMapper;
import app.database.permission.operation.DeleteAllMemberPermissions;
import app.util.helpers.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.p;

public final class CleanMemberPermissions extends CleanTask {
    public PermissionsDataMapper mDataMapper;

    public void call(p<? super Long> singleSubscriber) {
        // A null subscriber is rejected by parameter name before anything is deleted.
        if (singleSubscriber != null) {
            if (this.mDataMapper != null) {
                DeleteAllMemberPermissions deleteOperation = new DeleteAllMemberPermissions();
                j deleteAll = deleteOperation.get();
                Intrinsics.checkExpressionValueIsNotNull(deleteAll, "DeleteAllMemberPermissions().get()");
                deleteAll.d(ToLongMapper.INSTANCE).i(singleSubscriber);
                CommonHelpers.removePreference(BaseApplication.AppContext.preferences, "member.permissions");
                return;
            }
            // An unset mDataMapper raises the uninitialized-property error instead of deleting.
            Intrinsics.throwUninitializedPropertyAccessException("mDataMapper");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "singleSubscriber");
        throw null;
    }
}
