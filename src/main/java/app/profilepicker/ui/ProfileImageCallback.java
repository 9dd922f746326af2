/*
 * Receives the outcome of profile image picking for a ProfilePickerPresenter. A picked bitmap is
 * scaled with the presenter's bitmapResizer and uploaded through userProfileImageInteractor, with
 * ProfileResultAction and ProfileErrorAction as handlers. The resulting subscription is added to
 * the presenter's subscriptions, and the same scaled bitmap is then handed to the bitmap subject
 * from ProfileImageClicks. A failed pick shows the view's error state.
 */
package app.profilepicker.ui;

import android.graphics.Bitmap;

import app.image.BitmapScaler;
import app.profile.image.ProfileImageClicks;
import app.profile.image.UserProfileImageInteractor;
import app.profile.picker.ProfileImagePicker;


import kotlin.jvm.internal.Intrinsics;
import z2.Subscription;

public final class ProfileImageCallback implements ProfileImagePicker.Listener {
    public final ProfilePickerPresenter owner;

    public ProfileImageCallback(ProfilePickerPresenter profilePickerPresenter) {
        this.owner = profilePickerPresenter;
    }

    @Override // app.profile.picker.ProfileImagePicker.Listener
    public void onImageSelected(Bitmap bitmap) {
        if (bitmap != null) {
            ProfilePickerPresenter presenter = this.owner;
            BitmapScaler bitmapScaler = presenter.bitmapResizer;
            if (bitmapScaler != null) {
                // Both bounds are 500. The upload and the subject both receive this scaled copy,
                // never the original bitmap.
                Bitmap resized = bitmapScaler.scaleBitmap(bitmap, 500.0F, 500.0F);
                ProfileResultAction profileResultAction = new ProfileResultAction<>(presenter);
                ProfileErrorAction profileErrorAction = new ProfileErrorAction<>(presenter);
                UserProfileImageInteractor interactor = presenter.userProfileImageInteractor;
                if (interactor != null) {
                    Subscription subscription = interactor.uploadImage(resized).k(profileResultAction, profileErrorAction);
                    // The upload starts before the bitmap is handed on, so its handlers can run
                    // while the subject is still being fed.
                    presenter.subscriptions.a(subscription);
                    // profilePickerBus must be assigned, although the bitmap goes through the
                    // companion's subject and not through that field.
                    if (presenter.profilePickerBus != null) {
                        ProfileImageClicks.Companion.getBitmapSubject().g.b(resized);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("profilePickerBus");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userProfileImageInteractor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "bitmap");
            throw null;
        }
    }

    @Override // app.profile.picker.ProfileImagePicker.Listener
    public void onImagePickFailed() {
        ProfilePickerPresenter.getView(this.owner).showError();
    }
}
