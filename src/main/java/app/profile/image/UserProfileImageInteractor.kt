/*
 * uploadProfileImage only forwards to uploadImage. Its OnSubscribe body runs the upload, checks
 * the response, saves the avatar and reports one Boolean.
 */
package app.profile.image

import android.graphics.Bitmap
import app.profile.ProfileImage
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import z2.j

/**
 * Uploads a new profile picture. The single gives true once the server has stored it (its
 * address is then kept as the user's avatar) and false when the server refused it or could not
 * be reached.
 */
class UserProfileImageInteractor {

    fun uploadProfileImage(bitmap: Bitmap): j<Boolean> = uploadImage(bitmap)

    fun uploadImage(bitmap: Bitmap): j<Boolean> = j(Single.OnSubscribe<Boolean> { subscriber ->
        val upload = ProfileImage(bitmap)
        // Runs until the upload is done, and the response is read afterwards. A null response
        // counts as a refusal.
        upload.upload()
        val response = upload.response
        if (response == null || !response.isSuccessful) {
            subscriber.onSuccess(false)
            return@OnSubscribe
        }
        // A missing result object or avatar field gives an empty string, which is still saved.
        // Data that is not valid JSON makes the JSONObject constructor throw.
        val avatar = JSONObject(response.data).optJSONObject("result")?.optString("avatar", "") ?: ""
        // apply writes the preference asynchronously, so the subscriber may hear true before it is
        // on disk.
        BaseApplication.AppContext.preferences.edit().putString("profile.avatar", avatar).apply()
        subscriber.onSuccess(true)
    }).l(Schedulers.io()).e(AndroidSchedulers.mainThread())
}
