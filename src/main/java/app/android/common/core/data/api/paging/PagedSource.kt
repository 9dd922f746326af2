/*
 * Fetches every page of a paged list synchronously inside subscribe, then emits all the items as
 * one list. Subclasses supply loadPage for the raw response and toActivities to parse it; both run
 * once per page, in page order.
 */
package app.android.common.core.data.api.paging

import app.barcode.result.model.TimestampedResponse
import app.data.errors.ApiException
import rx.Single
import rx.SingleSubscriber

/**
 * Loads a paged API list page by page, from page 1 until a page brings fewer than [pageSize]
 * items, and emits all items together.
 */
abstract class PagedSource<T>(private val pageSize: Int) : Single.OnSubscribe<List<T>> {

    abstract fun loadPage(page: Int, maxResults: Int): Single<TimestampedResponse>

    abstract fun toActivities(apiResponse: TimestampedResponse): Single<List<T>>

    override fun call(subscriber: SingleSubscriber<in List<T>>) {
        val items = ArrayList<T>()
        try {
            var page = 1
            while (true) {
                // Blocks the subscribing thread until this page is loaded and parsed.
                val pageItems = loadPage(page, pageSize).flatMap { toActivities(it) }.toBlocking().value()
                items.addAll(pageItems)
                // A short page ends the loop: with pageSize 50, pages of 50, 50 and 12 give 112
                // items after three loads. A list that exactly fills its last page costs one more
                // load, which returns nothing.
                if (pageItems.size < pageSize) break
                page++
            }
        } catch (e: Throwable) {
            // toBlocking() wraps a checked error (an ApiException) in a RuntimeException; the
            // sync's error handlers read the ApiException itself.
            subscriber.onError(if (e is RuntimeException && e.cause is ApiException) e.cause else e)
            // Items from pages already loaded are discarded, so a failure on any page yields no
            // partial result.
            return
        }
        subscriber.onSuccess(items)
    }
}
