/*
 * Two companion values are shared by all instances; subscribeToClicks passes the click one, with
 * the given action, to the inherited RxLoader subscribe and returns its result.
 */
package app.profile.image

import android.graphics.Bitmap
import app.feature.tracking.model.RxLoader
import z2.r
import z2.t.b
import z2.z.a

class ProfileImageClicks : RxLoader() {

    companion object {
        val sProfileImageClickedObservable: a<Void?> = a.r()
        val bitmapSubject: a<Bitmap?> = a.r()
    }

    fun subscribeToClicks(action: b<*>): r {
        return subscribe(sProfileImageClickedObservable, action)
    }
}
