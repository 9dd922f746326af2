/*
 * Uploads a profile image as a multipart form: the bitmap is compressed to JPEG at quality 50,
 * written to a temp file in the cache dir, and sent by POST under the form field userfile.
 * Subclasses must also be ProfileImage, since upload casts this to it.
 */
package app.upload

import android.graphics.Bitmap
import app.di.AppComponent
import app.plan.sync.Logger
import app.profile.ProfileImage
import app.common.util.ViewUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

abstract class ImageUploader: ScanRequest() {

    override fun upload() {
        val image = (this as ProfileImage).image
        val fileDir = (ViewUtils.component() as AppComponent).context().cacheDir

        val bos = ByteArrayOutputStream()

        // Quality 50 of 100 makes a smaller file at the cost of some detail.
        image.compress(Bitmap.CompressFormat.JPEG, 50, bos)

        val bitmapData = bos.toByteArray()

        var f: File? = null
        try {
            // createTempFile puts a random part between prefix and suffix, so concurrent uploads
            // get separate files.
            f = File.createTempFile("tempimage", ".jpg", fileDir)
            val fos = BufferedOutputStream(FileOutputStream(f))
            fos.write(bitmapData)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            Logger.logException(e)
        }

        val requestBody = MultipartBody.Builder()
        requestBody.setType(MultipartBody.FORM)
        val image_requestBody = RequestBody.create(IMAGE_MEDIA_TYPE, f!!)
        requestBody.addPart(MultipartBody.Part.createFormData("userfile", "image.jpg", image_requestBody))

        execute("POST", requestBody.build())
    }
}
