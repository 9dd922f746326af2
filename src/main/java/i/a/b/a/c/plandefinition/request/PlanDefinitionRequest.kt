/*
 * Builds the relative URL for one page of plan definitions. buildUrl first picks a sync-from time
 * in seconds, from either the per-club record or the shared plan definition record. It then
 * appends fill_days, max_results, page, club_id, an optional content_club_id and sync_from, in
 * that order.
 */
package i.a.b.a.c.plandefinition.request

import android.net.Uri
import androidx.annotation.IntRange
import app.upload.UploadRequest
import app.model.sync.ClubTypeUpdater
import app.sync2.ClubType

/**
 * An UploadRequest for retrieving a single page of PlanDefinitions.
 */

class PlanDefinitionRequest(
    @IntRange(from = 1)
    val page: Int,
    @IntRange(from = 1)
    val maxResults: Int,
    val clubId: Long? = null,
    val contentClubId: Long? = null
) : UploadRequest() {

    /**
     * The IntRange bounds are lint annotations only, so a page or maxResults of 0 is not rejected
     * here and is sent as it is.
     */
    override fun buildUrl(): String {
        // When contentClubId is set, the sync timestamp comes from the subscribed-club record for
        // that club. Otherwise it comes from the shared plan-definition timestamp, so each source
        // syncs from its own point in time.
        val syncFrom = if (contentClubId != null) {
            ClubTypeUpdater.timestampForClub(ClubType.PLAN_DEFINITION_SUBSCRIBED_CLUB,
                    contentClubId).getSeconds()
        } else {
            ClubTypeUpdater.timestampFor(ClubType.PLAN_DEFINITION_CLUB).getSeconds()
        }
        // Example: page 2, maxResults 50, no clubId and contentClubId 7 give
        // plan/definition?fill_days=1&max_results=50&page=2&club_id=mine&content_club_id=7&sync_from=
        // followed by that club's seconds.
        val builder = Uri.parse("plan/definition")
            .buildUpon()
            .appendQueryParameter("fill_days", "1")
            .appendQueryParameter("max_results", maxResults.toString())
            .appendQueryParameter("page", page.toString())

        // When no club is given, the literal "mine" is sent as club_id.
        if (clubId != null) {
            builder.appendQueryParameter("club_id", clubId.toString())
        } else {
            builder.appendQueryParameter("club_id", "mine")
        }

        // content_club_id is sent only when it is set, while club_id is always present.
        if (contentClubId != null) {
            builder.appendQueryParameter("content_club_id", contentClubId.toString())
        }
        // sync_from is in seconds, taken from the timestamp chosen above.
        builder.appendQueryParameter("sync_from", syncFrom.toString())

        return builder.build().toString()
    }

}
