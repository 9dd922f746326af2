/*
 * Base of every request ApiClient sends. Subclasses supply the relative path and may override the
 * method, which defaults to GET.
 */
package app.android.common.structure.data.api.request

/**
 * A request to the API: its path (relative to the base URL, with any query) and its HTTP method.
 */
abstract class ApiRequest {

    abstract fun getUrl(): String

    /**
     * A plain request reads.
     */
    open fun getMethod(): String = "GET"
}
