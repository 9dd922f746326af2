/*
 * Serves as the handler for the logout subscription. It dismisses the activity's loading dialog if
 * one exists, then finishes the activity. The value passed in is ignored, so any emitted result
 * ends the screen the same way.
 */
package app.webpage.facebooklogout;

import android.app.Dialog;

import velrato.android.common.structure.presentation.screen.webpageloginreplace.view.ReplaceFacebookLoginWebPageActivity;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class LogoutCompletedAction extends i_2 implements l<Object, o> {
    public final ReplaceFacebookLoginWebPageActivity activity;

    public LogoutCompletedAction(ReplaceFacebookLoginWebPageActivity replaceFacebookLoginWebPageActivity) {
        super(1);
        this.activity = replaceFacebookLoginWebPageActivity;
    }

    @Override
    public o invoke(Object result) {
        Dialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        this.activity.finish();
        return o.a;
    }
}
