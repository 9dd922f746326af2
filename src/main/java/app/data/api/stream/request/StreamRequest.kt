/*
 * Builds the stream url from its constructor values.
 */
package app.data.api.stream.request

import app.data.api.stream.service.StreamWebservice.StreamFilter
import app.upload.UploadRequest

/**
 * Reads one page (counted from 1) of the club's stream for the user and content type.
 */
class StreamRequest(val clubId: Long, val userId: Int, val filter: StreamFilter, val page: Int, val limit: Int) :
        UploadRequest() {

    /**
     * The page becomes a zero-based offset: page 2, limit 10 and ALL give
     * filter=all&offset=10&limit=10.
     */
    override fun buildUrl(): String =
            "club/$clubId/stream?user_id=$userId&filter=${filter.name.lowercase()}&offset=${(page - 1) * limit}&limit=$limit"
}
