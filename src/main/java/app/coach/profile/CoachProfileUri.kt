/*
 * Builds the relative URL for a coach profile detail upload request. It appends club_id, user_id
 * and approved (false unless given) as query parameters, and tags the request as type V1.
 */
package app.coach.profile

import android.net.Uri
import app.upload.ScanRequest
import app.upload.UploadRequest

internal class CoachProfileUri(private val clubId: Long, private val userId: Long, private val approved: Boolean = false) : UploadRequest() {

    override fun requestType(): ScanRequest.RequestType {
        return ScanRequest.RequestType.V1
    }

    override fun buildUrl(): String {
        return Uri.parse(String.format("coach_profiles/detail", clubId)).buildUpon()
                .appendQueryParameter("club_id", clubId.toString())
                .appendQueryParameter("user_id", userId.toString())
                .appendQueryParameter("approved", approved.toString())
                .build().toString()
    }
}
