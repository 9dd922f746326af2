/*
 * Presenter for the profile picker screen. Its collaborators are public fields that must be
 * assigned before use, and each access throws an uninitialized-property exception when one is
 * null. The action and callback classes in this package read these fields directly and reach the
 * view through getView. The presenter also serves as the ActivityStarter for ProfileImagePicker
 * and passes activity launches on to the view.
 */
package app.profilepicker.ui;

import android.content.Intent;

import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import app.image.BitmapScaler;
import app.navigation.ActivityNavigator;
import app.profile.image.ProfileImageClicks;
import app.profile.image.UserProfileImageInteractor;
import app.profile.picker.ProfileImagePicker;

import app.core.common.data.model.network.ContextHolder;
import app.presentation.base.BasePresenter2;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePickerPresenter extends BasePresenter2 implements ProfileImagePicker.ActivityStarter {

    /**
     * Contract for the screen: NetworkCheckAction, ProfileErrorAction, ProfileResultAction and
     * ProfileImageCallback drive showContent, showNoConnection, showError and hideProgress.
     */
    public interface ProfilePickerView {
        void hideProgress();

        boolean isProfileComplete();

        void showContent();

        void showError();

        void showNoConnection();

        void startActivityForResult(Intent intent, int i);
    }

    public BitmapScaler bitmapResizer;
    public AnalyticsTracker analyticsInteractor;
    public ActivityNavigator navigator;
    public ContextHolder networkDetector;
    public ProfileImageClicks profilePickerBus;
    public ProfileImagePicker profilePicker;
    public ProfilePickerView view;
    public UserProfileImageInteractor userProfileImageInteractor;

    /**
     * Holds the upload subscriptions that ProfileImageCallback creates.
     */
    public final z2.a0.b subscriptions = new z2.a0.b();

    /**
     * Static accessor for the action classes that fails at once when view has not been assigned.
     */
    public static final ProfilePickerView getView(ProfilePickerPresenter presenter) {
        ProfilePickerView profilePickerView = presenter.view;
        if (profilePickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return profilePickerView;
    }

    public void trackHomeAccountOpened() {
        ProfilePickerView profilePickerView = this.view;
        if (profilePickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        } else if (profilePickerView.isProfileComplete()) {
            AnalyticsTracker analyticsTracker = this.analyticsInteractor;
            if (analyticsTracker != null) {
                analyticsTracker.trackScreen(Screen.COACH_HOME_ACCOUNT);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }
        }
    }

    @Override // app.profile.picker.ProfileImagePicker.ActivityStarter
    public void startActivityForResult(Intent intent, int i) {
        ProfilePickerView profilePickerView = this.view;
        if (profilePickerView != null) {
            profilePickerView.startActivityForResult(intent, i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
