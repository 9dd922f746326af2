/*
 * An ImageUploader that always reports the path "user/picture". The bitmap is only held here.
 */
package app.profile

import android.graphics.Bitmap
import app.upload.ImageUploader

/** The user's new profile picture, sent to the user's picture path. */
class ProfileImage(val image: Bitmap) : ImageUploader() {
    override fun getUrl(): String = "user/picture"
}
