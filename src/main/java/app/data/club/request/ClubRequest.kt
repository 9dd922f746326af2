/*
 * Builds the relative URL for club requests, which targets one club when an id is given or the
 * club collection otherwise, and always adds the CLUB type id as sync_from.
 */
package app.data.club.request

import android.net.Uri
import app.sync2.ClubType
import app.android.common.structure.data.api.request.ApiRequest
import app.model.sync.ClubTypeUpdater

internal open class ClubRequest(
    private val clubId: Long? = null
) : ApiRequest() {

    override fun getUrl(): String {
        val clubType = ClubTypeUpdater.idOf(ClubType.CLUB).id.toString()

        // For example, clubId 5 gives "club/5?sync_from=<type id>".
        val resource = if (clubId != null) "club/$clubId" else "club"

        return Uri.parse(resource)
            .buildUpon()
            .appendQueryParameter("sync_from", clubType)
            .build()
            .toString()
    }
}
