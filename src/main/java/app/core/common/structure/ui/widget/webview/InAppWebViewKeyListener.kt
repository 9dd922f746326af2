/*
 * Set as a key listener on the view; it reads the web view's history at each key event.
 */
package app.core.common.structure.ui.widget.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

/** The back key goes back in the web view's history while it has one. */
class InAppWebViewKeyListener(private val webView: WebView) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on the release makes one press go back one page; the press itself, and back
        // with an empty history, return false as unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}
