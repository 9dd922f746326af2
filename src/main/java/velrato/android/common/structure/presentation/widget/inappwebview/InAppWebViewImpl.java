/*
 * Web view with JavaScript, DOM storage and pinch zoom turned on. loadUrl loads a URL only when it
 * is well formed and logs an error otherwise. Before each load it applies this view's cookie flag
 * to the app-wide CookieManager.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.common.structure.ui.widget.webview.InAppWebViewKeyListener;
import app.plan.sync.Logger;

public class InAppWebViewImpl extends WebView {

    public boolean acceptCookies = true;

    public InAppWebViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(new InAppWebViewKeyListener(this));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webViewSetZoom();

        // acceptCookies is still its initial true here, so cookies start out accepted.
        CookieManager.getInstance().setAcceptCookie(acceptCookies);
    }

    @Override
    public void loadUrl(String url) {
        if (URLUtil.isValidUrl(url)) {

            // CookieManager is shared by all of the app's WebViews. Setting the flag again here
            // makes this view's value the one in force for this load.
            CookieManager.getInstance().setAcceptCookie(acceptCookies);

            super.loadUrl(url);
        } else {
            Logger.logError(new Throwable("Invalid url : " + url));
        }
    }

    /**
     * Enable this function if WebView need to handle cookies.
     *
     * @param acceptCookies true if allow cookies
     */
    public void setAcceptCookies(boolean acceptCookies) {
        // Only stores the value. It takes effect on the next valid loadUrl.
        this.acceptCookies = acceptCookies;
    }

    /**
     * Calling this function will set client of webView.
     *
     * @param client : object of {@link InAppWebViewClient}
     */
    public void setInAppWebViewClient(InAppWebViewClient client) {
        setWebViewClient(client);
    }

    /**
     * Set zoom setting for web view.
     */
    private void webViewSetZoom() {
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Together with overview mode, a wide viewport starts pages zoomed out to fit the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
