/*
 * Sends a PUT to the same club path as AccessApiRequestGet, with a JSON body holding grant.
 * {"grant":true} grants access and false revokes it.
 */
package velrato.android.common.structure.domain.api.supportaccess.request

import app.android.common.structure.data.api.request.JsonApiRequest
import org.json.JSONObject

/** Grants the club's support staff access to the user's account, or revokes it. */
class AccessApiRequestPut(private val clubId: Long, private val grant: Boolean) : JsonApiRequest() {
    override fun getUrl(): String = "club/$clubId/support_access"

    override fun getMethod(): String = "PUT"

    override fun getBody(): JSONObject = JSONObject().put("grant", grant)
}
