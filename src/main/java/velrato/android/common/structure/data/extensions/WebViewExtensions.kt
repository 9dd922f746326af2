/*
 * Turns on JavaScript and DOM storage for a web view and lets its cache follow the pages' HTTP
 * cache headers.
 */
package velrato.android.common.structure.data.extensions

import android.webkit.WebSettings
import android.webkit.WebView

/** Sets the web view up for the app's web pages: scripts, storage and the default cache. */
fun WebView.configureWebView() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    settings.cacheMode = WebSettings.LOAD_DEFAULT
}
