package app.android.activitycore.domain.api.elralor.request.detail

import android.net.Uri
import app.upload.UploadRequest
import i.a.b.a.b.visibility.ElraLor

/** Gets one plan definition, with its days filled, by its remote id. */
class ElraLorDetailRequest(private val elraLor: ElraLor) : UploadRequest() {

    override fun buildUrl(): String = Uri.parse("plan/definition").buildUpon()
            .appendPath(elraLor.remoteId.toString())
            .appendQueryParameter("fill_days", "1")
            .build().toString()
}
