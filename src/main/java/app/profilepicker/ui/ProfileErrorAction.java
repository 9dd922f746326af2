/*
 * Error handler for the upload started in ProfileImageCallback. Any throwable, whatever its type,
 * makes the presenter's view show its error state.
 */
package app.profilepicker.ui;

import z2.t.Action1;

public final class ProfileErrorAction<T> implements Action1<Throwable> {
    public final ProfilePickerPresenter owner;

    @Override // z2.t.Action1
    public void call(Throwable th) {
        ProfilePickerPresenter.getView(this.owner).showError();
    }

    public ProfileErrorAction(ProfilePickerPresenter profilePickerPresenter) {
        this.owner = profilePickerPresenter;
    }
}
