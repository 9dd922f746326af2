/*
 * Upload result handler. Progress is hidden for any outcome, and a false result also shows the
 * view's error state, while true leaves the view as it is.
 */
package app.profilepicker.ui;

import z2.t.Action1;

public final class ProfileResultAction<T> implements Action1<Boolean> {
    public final ProfilePickerPresenter owner;

    @Override // z2.t.Action1
    public void call(Boolean bool) {
        ProfilePickerPresenter.getView(this.owner).hideProgress();
        if (!bool.booleanValue()) {
            ProfilePickerPresenter.getView(this.owner).showError();
        }
    }

    public ProfileResultAction(ProfilePickerPresenter profilePickerPresenter) {
        this.owner = profilePickerPresenter;
    }
}
