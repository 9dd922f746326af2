/*
 * Hosts a single in-app web page whose address, title and behaviour flags arrive as intent extras
 * built by createIntent. onCreate injects the presenter and helpers, configures the web view and
 * its client, attaches itself as the presenter's view and then loads the presenter's login URL,
 * unless the test-account check shows a placeholder instead. Web view callbacks go through
 * Listener to presenter.view, which is this activity. When external links are to leave the app,
 * UrlInterceptingWebViewClient completes the screen on the success prefix and hands every other
 * link to the external action handler, except http(s) links on the platform's own host.
 */
package velrato.android.common.structure.presentation.screen.webpage.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import app.di.ComponentProvider
import app.webpage.chrome.GeolocationChromeClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.extensions.configureWebView
import velrato.android.common.structure.domain.extensions.hide
import velrato.android.common.structure.domain.extensions.show
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import velrato.android.common.structure.presentation.permission.PermissionRequester
import velrato.android.common.structure.presentation.screen.webpage.presenter.WebPagePresenter
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewListener
import app.plan.sync.Logger
import velrato.android.ui.base.R
import kotlinx.android.synthetic.main.activity_web_page.*
import java.net.URLDecoder

open class WebPageActivity : BaseActivity(), WebPageView {

    lateinit var presenter: WebPagePresenter
    lateinit var externalActionHandler: ExternalActionHandler
    lateinit var permissionRequester: PermissionRequester

    /**
     * Returns the URL extra as passed in, not the page currently shown, so the browser menu and
     * the whitelist check both use the starting address.
     */
    override fun getUrl(): String {
        return intent.getStringExtra(EXTRA_URL)
    }

    /**
     * The same Listener is passed twice because the intercepting client needs the concrete
     * Listener to reach presenter.view, while its parent only needs the interface.
     */
    protected open fun createInAppWebViewClient(listener: Listener): InAppWebViewClient {
        if (intent.getBooleanExtra(extraOpenExternalLinksInBrowserKey, false)) {
            return UrlInterceptingWebViewClient(listener, listener)
        }
        return InAppWebViewClient(listener)
    }

    /**
     * Must run before anything reads presenter or the handlers, since all three are lateinit and
     * would throw if accessed first.
     */
    protected open fun injectDependencies() {
        val component = ComponentProvider.getComponent(this).activityComponent(this)
        presenter = component.webPagePresenter()
        externalActionHandler = component.externalActionHandler()
        permissionRequester = component.permissionRequester()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation replaces the default one for this closing
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun startDeeplinkIntent(url: String) {
        // Failures while handing the URL off are logged and swallowed, so a link nothing can
        // handle leaves the page open instead of crashing.
        try {
            externalActionHandler.handleUrl(url)
        } catch (exception: Exception) {
            Logger.logError(exception)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Landscape hides the status bar and action bar. Portrait restores both and the navigation
        // bar colour. Other orientation values change nothing.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val decorView = window.decorView
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
            val actionBar = supportActionBar
            actionBar?.hide()
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setStatusBarColor()
            val actionBar = supportActionBar
            actionBar?.show()
            setNavigationBarColor(R.color.white)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page)
        injectDependencies()
        val title = intent.getStringExtra(extraTitleKey)
        toolbar.title = title
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        setNavigationBarColor(R.color.white)
        in_app_web_view.acceptCookies = intent.getBooleanExtra(extraAcceptCookiesKey, true)
        // Listener is built here, after injection, because it captures presenter. It forwards
        // through presenter.view only when a callback fires, so setting the view later on still
        // reaches this activity.
        in_app_web_view.setInAppWebViewClient(createInAppWebViewClient(Listener(presenter)))
        in_app_web_view.configureWebView()
        in_app_web_view.settings.setGeolocationEnabled(true)
        in_app_web_view.webChromeClient = GeolocationChromeClient(this) // Allow webPages to access the GPS information
        // The view is attached before loadWebPage is called through presenter.view below, which
        // depends on it.
        presenter.view = this
        val userDetails = presenter.userDetails
        if (userDetails.isAppleTestAccount()) {
            showTestAccountUnsupportedState()
        } else {
            presenter.view.loadWebPage(presenter.buildLoginUrl())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu appears only when preferences allow it, the extra allows it, and the decoded
        // URL does not opt out. For example, a query holding show_open_in_browser%3Dfalse decodes
        // to show_open_in_browser=false, matches, and hides the menu.
        val allowOpenInBrowser = intent.getBooleanExtra(extraAllowOpenInBrowserKey, true)
        val regex = Regex("show_open_in_browser=(0|false)")
        val isInWhitelist = !regex.containsMatchIn(URLDecoder.decode(getUrl(), "UTF-8"))
        if (!VelratoAppBase.prefs.shouldHideOpenInBrowser() && allowOpenInBrowser && isInWhitelist) {
            menuInflater.inflate(R.menu.menu_webview_options, menu)
            return super.onCreateOptionsMenu(menu)
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item!!.itemId == R.id.menu_open_in_browser) {
            val url = getUrl()
            // Opens the original extra URL in an outside browser, using the context held by the
            // presenter's handler.
            ExternalActionHandler.openInBrowser(presenter.externalActionHandler.context, url)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the login URL on every resume, so returning to this screen counts again.
        presenter.analyticsInteractor.trackWebPage(presenter.buildLoginUrl())
    }

    override fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showTestAccountUnsupportedState() {
        progress_bar.hide()
        in_app_web_view.hide()
        // The web view and spinner are hidden so only the unsupported-action message stays
        // visible.
        no_content_view.setContent(0, R.string.apple_test_account_action_unsupported_action)
        no_content_view.visibility = View.VISIBLE
    }

    override fun hideProgressIndicator() {
        progress_bar.hide()
    }

    override fun loadWebPage(url: String) {
        in_app_web_view.loadUrl(url)
    }

    override fun showProgressIndicator() {
        progress_bar.show()
    }

    /**
     * Each callback looks up presenter.view at call time instead of holding the activity directly.
     */
    inner class Listener(var presenter: WebPagePresenter) : InAppWebViewListener {

        override fun showProgressIndicator() {
            presenter.view.showProgressIndicator()
        }

        override fun setResultAndFinish() {
            presenter.view.setResultAndFinish()
        }

        override fun hideProgressIndicator() {
            presenter.view.hideProgressIndicator()
        }

        override fun startDeeplinkIntent(url: String) {
            presenter.view.startDeeplinkIntent(url)
        }
    }

    internal class UrlInterceptingWebViewClient(private val presenterListener: Listener,
                listener: InAppWebViewListener) : InAppWebViewClient(listener) {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // "http" as a prefix also covers https, so only other schemes count as local.
            val requestIsLocal = !url.startsWith("http")
            val isExternalHost = !isPlatformHost(url)
            // Checked first because the success link is not http and would otherwise be handed off
            // as a deeplink instead of finishing with RESULT_OK.
            if (url.startsWith("exampleapp://success")) {
                presenterListener.presenter.view.setResultAndFinish()
                return true
            }
            // Non-http links and links to other hosts are handed over as deeplinks
            if (isExternalHost || requestIsLocal) {
                presenterListener.startDeeplinkIntent(url)
                return true
            }
            // Only http(s) links on the platform host fall through to the default in-app handling.
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun isPlatformHost(url: String): Boolean {
            // A URL with no parsable host counts as external. Matching is case-insensitive, and
            // any subdomain of the platform host passes the suffix test.
            val host = Uri.parse(url).host?.lowercase() ?: return false
            return host == "fitness-platform.example" || host.endsWith(".fitness-platform.example")
        }
    }

    companion object {
        /**
         * These keys are mutable vars, and both createIntent and the activity read them at call
         * time, so changing one changes which extra each side uses.
         */
        var EXTRA_URL = "extra_url"
        var extraTitleKey = "extra_title"
        var extraAcceptCookiesKey = "extra_accept_cookies"
        var extraAllowOpenInBrowserKey = "extra_allow_open_in_browser"
        var extraOpenExternalLinksInBrowserKey = "extra_open_external_links_in_browser"

        /**
         * The defaults match the fallbacks the activity uses when reading the extras: cookies on,
         * browser menu allowed, external links kept in-app. A null title leaves the toolbar
         * without a title.
         */
        fun createIntent(
            context: Context, url: String, title: String?, acceptCookies: Boolean = true, allowOpenInBrowser: Boolean = true, openExternalLinksInBrowser: Boolean = false
        ): Intent {
            val intent = Intent(context, WebPageActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(extraTitleKey, title)
            intent.putExtra(extraAcceptCookiesKey, acceptCookies)
            intent.putExtra(extraAllowOpenInBrowserKey, allowOpenInBrowser)
            intent.putExtra(extraOpenExternalLinksInBrowserKey, openExternalLinksInBrowser)
            return intent
        }
    }
}
