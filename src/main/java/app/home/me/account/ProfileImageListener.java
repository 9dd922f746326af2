/*
 * Handles the picker's outcome. A chosen bitmap is scaled, uploaded and handed to the shared
 * profile-image bitmap subject, while a cancel only hides the loading indicator. The upload
 * reports through ResultAction and ErrorAction, and its subscription goes into the presenter's
 * CompositeSubscription.
 */
package app.home.me.account;

import android.graphics.Bitmap;

import app.profile.image.ProfileImageClicks;
import app.profile.picker.ProfileImagePicker;
import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;

public final class ProfileImageListener implements ProfileImagePicker.Listener {
    public final AccountPresenter presenter;

    public ProfileImageListener(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onImageSelected(Bitmap bitmap) {
        AccountPresenter presenter = this.presenter;

        // Both bounds given to the scaler are 500, and only this scaled bitmap is uploaded and
        // published below.
        Bitmap resizedBitmap = presenter.bitmapResizer.scaleBitmap(bitmap, 500.0F, 500.0F);

        Subscription subscription = presenter.userProfileImageInteractor.uploadProfileImage(resizedBitmap)
            .subscribe(new ResultAction<AccountPresenter>(presenter), new ErrorAction<AccountPresenter>(presenter));
        presenter.subscriptions.add(subscription);
        // A profilePickerBus that was never set throws UninitializedPropertyAccessException here,
        // after the upload has already been subscribed and before the bitmap is published.
        if (presenter.profilePickerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profilePickerBus");
            throw null;
        }
        ProfileImageClicks.Companion.getBitmapSubject().g.b(resizedBitmap);
    }

    /** Nothing was picked, so nothing is uploaded. */
    @Override public void onCancel() {
        AccountPresenter.requireView(presenter).hideLoading();
    }
}
