/*
 * Reacts to an emitted value by checking connectivity through the presenter's networkDetector,
 * ignoring the value's content. It then switches the presenter's view either to its content or to
 * the no-connection state. Both networkDetector and view must be assigned on the presenter before
 * the first call, or an uninitialized-property exception is thrown.
 */
package app.profilepicker.ui;

import app.core.common.data.model.network.ContextHolder;


import kotlin.jvm.internal.Intrinsics;
import z2.t.Action1;

public final class NetworkCheckAction<T> implements Action1<Object> {
    public final ProfilePickerPresenter owner;

    @Override // z2.t.Action1
    public final void call(Object obj) {
        ProfilePickerPresenter profilePickerPresenter = this.owner;
        ContextHolder contextHolder = profilePickerPresenter.networkDetector;
        if (contextHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
            throw null;
        } else if (contextHolder.hasConnectivity()) {
            ProfilePickerPresenter.ProfilePickerView profilePickerView = profilePickerPresenter.view;
            if (profilePickerView != null) {
                profilePickerView.showContent();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            ProfilePickerPresenter.ProfilePickerView profilePickerView2 = profilePickerPresenter.view;
            if (profilePickerView2 != null) {
                profilePickerView2.showNoConnection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
    }

    public NetworkCheckAction(ProfilePickerPresenter profilePickerPresenter) {
        this.owner = profilePickerPresenter;
    }
}
