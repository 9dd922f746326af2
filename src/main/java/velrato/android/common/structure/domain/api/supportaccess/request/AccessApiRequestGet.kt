/*
 * Requests the club's support access at a relative path built from the club id, such as
 * club/42/support_access.
 */
package velrato.android.common.structure.domain.api.supportaccess.request

import app.android.common.structure.data.api.request.ApiRequest

/** Reads until when the club's support staff may see the user's account. */
class AccessApiRequestGet(private val clubId: Long) : ApiRequest() {
    override fun getUrl(): String = "club/$clubId/support_access"
}
