/*
 * Handles the closing of a dialog on the web login replacement screen. If built with
 * logoutOnDismiss, it shows a loading dialog, subscribes to the session handler's observable, and
 * leaves finishing the activity to LogoutCompletedAction. Otherwise it finishes the activity at
 * once. With logout enabled, the activity's dialogFactory and sessionHandler must already be set,
 * or an uninitialised-property exception is thrown.
 */
package app.webpage.facebooklogout;

import android.app.Dialog;
import android.content.DialogInterface;

import app.android.common.structure.data.extensions.ViewUtils;
import app.auth.AuthProvider;
import app.common.dialog.text.DialogFactory;
import app.android.shared.res.StringIds;

import velrato.android.common.structure.presentation.screen.webpageloginreplace.view.ReplaceFacebookLoginWebPageActivity;

import kotlin.jvm.internal.Intrinsics;

import z2.j;
import z2.r;

public final class ReplaceFacebookLogoutListener implements DialogInterface.OnDismissListener {
    public final ReplaceFacebookLoginWebPageActivity activity;
    public final boolean logoutOnDismiss;

    public ReplaceFacebookLogoutListener(ReplaceFacebookLoginWebPageActivity replaceFacebookLoginWebPageActivity, boolean z) {
        this.activity = replaceFacebookLoginWebPageActivity;
        this.logoutOnDismiss = z;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.logoutOnDismiss) {
            ReplaceFacebookLoginWebPageActivity replaceFacebookLoginWebPageActivity = this.activity;
            DialogFactory dialogFactory = replaceFacebookLoginWebPageActivity.dialogFactory;
            if (dialogFactory != null) {
                String string = replaceFacebookLoginWebPageActivity.getResources().getString(StringIds.logging_out);
                Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.logging_out)");
                // The loading dialog is stored on the activity so that LogoutCompletedAction can
                // dismiss it later.
                replaceFacebookLoginWebPageActivity.loadingDialog = dialogFactory.createLoadingDialog(string);
                Dialog dialog = replaceFacebookLoginWebPageActivity.loadingDialog;
                dialog.show();
                AuthProvider authProvider = replaceFacebookLoginWebPageActivity.sessionHandler;
                if (authProvider != null) {
                    j logout = authProvider.getAuthObservable();
                    Intrinsics.checkExpressionValueIsNotNull(logout, "sessionHandler.logout()");
                    r subscribe = ViewUtils.subscribe(logout, new LogoutCompletedAction(replaceFacebookLoginWebPageActivity));
                    replaceFacebookLoginWebPageActivity.subscriptions.a(subscribe);
                    // Returning here keeps the activity open until the subscription's handler runs
                    // and finishes it.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sessionHandler");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
        // Without logout, the activity finishes immediately and no loading dialog is shown.
        this.activity.finish();
    }
}
