/*
 * Only passes the request to the data source; the url comes from StreamRequest.
 */
package app.data.api.stream.service

import app.barcode.result.ResultDataSource
import app.barcode.result.model.TimestampedResponse
import app.data.api.stream.request.StreamRequest
import z2.j

/**
 * Reads the club's stream from the API, a page at a time.
 */
class StreamWebservice(private val dataSource: ResultDataSource) {

    /** The content types the stream can be narrowed to. */
    enum class StreamFilter {
        /**
         * StreamRequest sends the lowercase name, so renaming a constant changes the url.
         */
        ALL
    }

    fun retrieve(request: StreamRequest): j<TimestampedResponse> = dataSource.fetch(request)
}
