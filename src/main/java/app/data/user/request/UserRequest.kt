/*
 * Creates a user from a prebuilt body and optionally asks the server not to send a welcome email.
 */
package app.data.user.request

import android.net.Uri
import app.android.common.structure.data.api.request.JsonApiRequest
import app.android.common.structure.domain.api.user.body.UserRequestBody
import org.json.JSONObject

open class UserRequest(
    private val requestBody: UserRequestBody,
    private val sendWelcomeEmail: Boolean = true
) : JsonApiRequest() {

    override fun getUrl(): String {
        val uriBuilder = Uri.parse("user").buildUpon()

        // By default the URL is plain "user". Passing false gives "user?send_welcome_email=0".
        if (!sendWelcomeEmail) {
            uriBuilder.appendQueryParameter("send_welcome_email", "0")
        }

        return uriBuilder.build().toString()
    }

    override fun getBody(): JSONObject = requestBody
}
