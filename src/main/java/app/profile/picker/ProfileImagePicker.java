/*
 * pickImage sends a content request through an ActivityStarter. The screen must then pass its
 * onActivityResult arguments here. This class matches the request code, decodes the chosen URI on
 * the calling thread and calls exactly one Listener method with the outcome.
 */
package app.profile.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import app.plan.sync.Logger;

/**
 * Lets the user pick a picture from the device for the profile: the picker is started through the
 * screen, and its result is decoded and handed to a listener.
 */
public class ProfileImagePicker {
    /**
     * onActivityResult claims every result with this code, so no other request of the same screen
     * may use it.
     */
    public static final int REQUEST_PICK_IMAGE = 3001;

    private final Context context;

    public ProfileImagePicker(Context context) {
        this.context = context;
    }

    /** Starts other screens for a result; only a screen can. */
    public interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    /** The same starter, under the name the Me page gives it. */
    public interface ResultHandler extends ActivityStarter {
    }

    public interface Listener {
        void onImageSelected(Bitmap bitmap);

        /**
         * Both defaults do nothing, so a listener needs to handle only a selected bitmap.
         */
        default void onCancel() {
        }

        default void onImagePickFailed() {
        }
    }

    public void pickImage(ActivityStarter starter) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        starter.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Hands a picked picture to the listener; false for a result of another request. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, Listener listener) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            return false;
        }
        // A cancelled pick, or one with no URI, still returns true, since the result belonged to
        // this request.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.onCancel();
            return true;
        }
        Bitmap bitmap = decode(data.getData());
        if (bitmap == null) {
            listener.onImagePickFailed();
        } else {
            listener.onImageSelected(bitmap);
        }
        return true;
    }

    private Bitmap decode(Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, which the caller reports as a
            // failed pick. try-with-resources closes the stream.
            return stream == null ? null : BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }
}
