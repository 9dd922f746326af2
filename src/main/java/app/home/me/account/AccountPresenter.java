/*
 * Holds the state for the account part of the "me" home screen. Small callback classes each keep
 * this presenter and drive its AccountView: upload results, errors, sync events and image picks
 * all reach the view through requireView, which fails fast when no view has been set. Upload
 * subscriptions collect in one CompositeSubscription, and as a ProfileImagePicker.ResultHandler it
 * starts picker activities through the view.
 */
package app.home.me.account;

import android.content.Intent;

import app.presentation.base.BasePresenter2;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.Screen;
import app.profile.image.ProfileImageClicks;
import app.image.BitmapScaler;
import app.navigation.ActivityNavigator;
import app.profile.image.UserProfileImageInteractor;
import app.profile.picker.ProfileImagePicker;
import app.sync2.SyncBus;
import app.sync2.SyncServiceStarter;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;

public final class AccountPresenter extends BasePresenter2 implements ProfileImagePicker.ResultHandler {
    /**
     * This class assigns none of these public fields, so each must be set before a callback that
     * reads it runs.
     */
    public AccountView view;
    public ActivityNavigator navigator;
    public ProfileImageClicks profilePickerBus;
    public ProfileImagePicker imagePresenter;
    public UserProfileImageInteractor userProfileImageInteractor;
    public BitmapScaler bitmapResizer;
    public SyncServiceStarter syncCommander;
    public SyncBus syncInteractor;
    public AnalyticsTracker analyticsInteractor;
    /**
     * ProfileImageListener adds each upload subscription here, so all of them can be unsubscribed
     * in one call.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * This is a Kotlin lateinit-style check: a null view throws
     * UninitializedPropertyAccessException naming "view", and the throw null after it is never
     * reached because that call throws itself.
     */
    public static final AccountView requireView(AccountPresenter presenter) {
        AccountView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return view;
    }

    public void trackMeScreen() {
        // Tracking is skipped for logged-out users, so HOME_ME is recorded only when the view
        // reports a login.
        if (view.isLoggedIn()) {
            analyticsInteractor.trackScreen(Screen.HOME_ME);
        }
    }

    /**
     * The picker hands over its intent and request id, and the view starts the activity with them.
     */
    @Override public void startActivityForResult(Intent intent, int id) {
        view.startActivityForResult(intent, id);
    }

    public interface AccountView {
        boolean isLoggedIn();

        void showLoading();

        void hideLoading();

        void showContent();

        void startActivityForResult(Intent intent, int id);

        void showError();

        void hideDialog();
    }
}
