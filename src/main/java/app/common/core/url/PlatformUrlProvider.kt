/*
 * Reads the URL on each call and strips every trailing slash, so "base//" becomes "base".
 */
package app.common.core.url

import platform.app.common.BaseApplication

/** The platform's base URL (the API server the app talks to), without a trailing slash. */
class PlatformUrlProvider {
    fun getBaseUrl(): String = BaseApplication.AppContext.getApiBaseUrl().trimEnd('/')
}
