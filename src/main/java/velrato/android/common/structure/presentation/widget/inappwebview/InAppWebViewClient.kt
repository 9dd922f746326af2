/*
 * Turns the WebView's page start and finish into progress calls on its listener, and intercepts
 * navigations whose address does not start with http.
 */
package velrato.android.common.structure.presentation.widget.inappwebview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps web pages in the in-app web view, shows progress while a page loads, and hands links
 * that are no web address (deeplinks, mailto:, tel:) to the screen.
 */
open class InAppWebViewClient(private val listener: InAppWebViewListener) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.showProgressIndicator()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.hideProgressIndicator()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // https also starts with http, so only other schemes go to the listener; true stops the
        // web view loading them, and false lets it load the page itself.
        if (!url.startsWith("http")) {
            listener.startDeeplinkIntent(url)
            return true
        }
        return false
    }
}
