/*
 * Builds a sign-up body by collecting the member's credentials and identifiers into an inner JSON
 * object. That object is then encrypted with a key chosen for the client and sent as the only
 * top-level field.
 */
package app.data.signup.request

import app.android.common.structure.domain.api.ApiJsonObject
import app.android.common.structure.domain.crypto.Encrypter
import app.android.common.structure.domain.model.member.identifier.MemberIdentifier
import org.json.JSONArray

internal class SignUpRequest(
    clientId: Long,
    encrypter: Encrypter,
    email: String? = null,
    password: String? = null,
    memberIdentifiers: List<MemberIdentifier> = emptyList(),
    connectToExisting: Boolean = false
) : ApiJsonObject() {

    init {
        // Every field is collected in a plain object first because it is serialised and encrypted
        // as one string.
        val member = ApiJsonObject().apply {
            val serializedIds = memberIdentifiers.map {
                ApiJsonObject().apply {
                    put("type", it.type.toString())
                    put("value", it.value)
                }
            }

            put("email", email)
            put("password", password)
            // Each identifier becomes a {type, value} object, and an empty list gives an empty
            // array.
            put("member_identifier", JSONArray(serializedIds))
            put("connect_to_existing", connectToExisting)
            put("origin", "android")
        }

        // The key is looked up per client, and the same value is passed to encrypt.
        val keyVersion = encrypter.keyFor(clientId)

        // The member payload is sent encrypted under the "data" key.
        put("data", encrypter.encrypt(member.toString(), keyVersion))
    }
}
