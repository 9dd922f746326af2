/*
 * Both steps are keyed by the client's club id and user id and hand the same client back, so they
 * can be chained. The remote step sends a DELETE with an empty body to the client's coach_client
 * path, and any missing or non-2xx response becomes an IOException. The local step removes the
 * matching rows from coach_client.
 */
package app.coach.clients.unsubscribe

import app.coach.client.model.CoachClient
import app.common.util.ViewUtils
import app.di.AppComponent
import app.upload.UploadRequest
import data.coachclient.db.CoachClientTable
import okhttp3.RequestBody.Companion.toRequestBody
import z2.j
import java.io.IOException

/**
 * Ends a client's coaching: first on the server, then the client's row in coach_client.
 */
class CoachClientUnsubscribeInteractor {

    fun unsubscribeOnRemote(client: CoachClient): j<CoachClient> = j.c(client).d {
        val request = ClientRequest(client)
        request.execute("DELETE", ByteArray(0).toRequestBody())
        val response = request.response
        // A 404 throws "unsubscribe failed: 404", and no response at all gives "unsubscribe
        // failed: null".
        if (response == null || response.statusCode !in 200..299) {
            throw IOException("unsubscribe failed: ${response?.statusCode}")
        }
        client
    }

    /**
     * Deleting zero rows is not an error; the client comes back either way.
     */
    fun unsubscribeLocally(client: CoachClient): j<CoachClient> = j.c(client).d {
        (ViewUtils.getComponent() as AppComponent).database().delete(CoachClientTable.TABLE_NAME,
                "${CoachClientTable.USER_ID} = ? AND ${CoachClientTable.CLUB_ID} = ?",
                arrayOf(client.userId.toString(), client.clubId.toString()))
        client
    }

    private class ClientRequest(private val client: CoachClient) : UploadRequest() {
        /**
         * Client 42 of club 7 gives club/7/coach_client/42.
         */
        override fun buildUrl(): String = "club/${client.clubId}/coach_client/${client.userId}"
    }
}
