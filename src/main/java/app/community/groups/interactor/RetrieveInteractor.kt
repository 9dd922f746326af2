/*
 * Holds the webservice and the user as late-set fields, and turns a stream answer body into
 * StreamItems, dropping the item the page continues from.
 */
package app.community.groups.interactor

import app.barcode.result.model.TimestampedResponse
import app.data.api.stream.service.StreamWebservice
import app.ui.messageitem.StreamItem
import org.json.JSONObject
import user.profile.UserProfile

/**
 * What the groups page needs to read the stream: the webservice and the signed-in user.
 */
class RetrieveInteractor {
    lateinit var webservice: StreamWebservice
    lateinit var user: UserProfile

    /**
     * Turns a stream answer into its items; [previous] is an item already shown that the page
     * continues from (none for a fresh list).
     */
    inner class Transformer(val previous: StreamItem?) : z2.t.g<TimestampedResponse, List<StreamItem>> {
        override fun call(response: TimestampedResponse): List<StreamItem> {
            // The body must be a JSON object with a "result" array; otherwise JSONObject or
            // getJSONArray throws JSONException.
            val result = JSONObject(response.body).getJSONArray("result")
            // With previous id 42 and answer ids 42, 43, only 43 is kept, so the boundary item
            // isn't shown twice.
            return (0 until result.length()).map { StreamItem(result.getJSONObject(it)) }
                    .filter { previous == null || it.itemId != previous.itemId }
        }
    }
}
