package app.ui.messageitem

import app.common.list.ListItem
import org.json.JSONObject

/**
 * One entry of the club's stream, as the API gives it.
 */
class StreamItem(val json: JSONObject) : ListItem {
    override val itemId: Long = json.optLong("id")
    override val viewType: Int = 3
    val text: String = json.optString("message", json.optString("title"))
}
