package app.community.groups

import app.data.api.stream.service.StreamWebservice.StreamFilter
import app.feature.tracking.model.RxLoader
import z2.z.a

/**
 * Holds the content-type subject as a shared companion field, so every instance and subscriber
 * sees the same stream of changes.
 */
class GroupsBusEvents : RxLoader() {
    companion object {
        /**
         * Subject used to communicate changes in the type of content (see [StreamFilter]) that should
         * be included in the requests for new content.
         */
        @JvmField
        val contentTypeChanges: a<StreamFilter> = a.r()
    }
}
