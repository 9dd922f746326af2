/*
 * Classifies scanned QR text by trying its forms in a fixed order: JSON object, bracketed list,
 * content marker, web address. The order matters, because an http address that holds the marker is
 * read as content and never as a regular link. Only the marker form can reach the network, through
 * fetchContent on the IO dispatcher.
 */
package app.config

import android.net.Uri
import app.android.common.structure.data.api.ApiClient
import app.android.common.structure.data.api.request.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the text of a scanned QR code. The forms it knows:
 * - a JSON object {"type": ..., "id": ..., "payload": ...}: an "activity" or "plan" by remote id,
 *   a "deeplink", "lfconnect" or "neo_health_scale_measurement" code with its payload;
 * - a list of bytes "[b1,b2,...]": a scale measurement;
 * - an address holding "/qrcontent/json/": after the marker either the content itself (a JSON
 *   object) or the id of the content, which is read from the API;
 * - any other http(s) address: a regular link.
 * Anything else, or content that can't be read, is no known code (null).
 */
object QrCodeParser {
    const val NO_ID = -1L
    private const val CONTENT_MARKER = "/qrcontent/json/"

    /** One known code: its type, the id it names (NO_ID where it names none) and its payload. */
    data class QrCode(val type: String, val id: Long, val payload: String)

    suspend fun parse(content: String, apiService: ApiClient): QrCode? {
        /**
         * Whitespace around the text is dropped before any test.
         */
        val text = content.trim()
        return when {
            text.startsWith("{") -> parseJson(text)
            // The bracketed text becomes the payload as it stands; its bytes are not parsed.
            text.startsWith("[") && text.endsWith("]") -> QrCode("neo_health_scale_measurement", NO_ID, text)
            text.contains(CONTENT_MARKER) -> {
                val rest = text.substringAfter(CONTENT_MARKER)
                // Inline content is taken as it stands. An id is fetched off the calling thread,
                // because the request blocks.
                val payload = if (rest.startsWith("{")) rest else withContext(Dispatchers.IO) { fetchContent(rest.trim('/'), apiService) }
                payload?.let { QrCode(CONTENT_MARKER, NO_ID, it) }
            }
            isWebAddress(text) -> QrCode("regular_link", NO_ID, text)
            else -> null
        }
    }

    private fun parseJson(text: String): QrCode? = try {
        val json = JSONObject(text)
        val type = json.optString("type")
        // A missing id gives NO_ID, and a missing payload gives an empty string.
        if (type.isEmpty()) null else QrCode(type, json.optLong("id", NO_ID), json.optString("payload"))
    } catch (e: JSONException) {
        null
    }

    /** The stored content of that id ("result" of the answer); null for no id or no answer. */
    private fun fetchContent(id: String, apiService: ApiClient): String? {
        // "123/" arrives trimmed to "123"; anything that is not all digits returns null without a
        // request.
        if (!id.matches(Regex("\\d+"))) {
            return null
        }
        val request = object : ApiRequest() {
            override fun getUrl(): String = "qrcontent/json/$id"
        }
        return try {
            val response = apiService.execute(request).toBlocking().value()
            // An answer of {"result":{"a":1}} gives {"a":1}. No data, no result object or
            // unreadable JSON gives null.
            response.data?.let { JSONObject(it).optJSONObject("result")?.toString() }
        } catch (e: Exception) {
            null
        }
    }

    private fun isWebAddress(text: String): Boolean {
        val uri = Uri.parse(text)
        return (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty()
    }
}
