/*
 * Builds the web page screen's address by handing AutoLoginPresenter a small adapter over the
 * screen's view and returning whatever address that presenter derives. The adapter is rebuilt on
 * every call from the current view, so view must be set before buildLoginUrl runs. The adapter
 * only forwards the address, the progress calls and page loading to WebPageView.
 */
package velrato.android.common.structure.presentation.screen.webpage.presenter

import app.feature.tracking.event.AnalyticsTracker
import app.webpage.autologin.AutoLoginPresenter
import velrato.android.common.structure.domain.UserDetails
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageView

/** Drives the web page screen: which address it loads, and the tracking of it. */
class WebPagePresenter(
    val userDetails: UserDetails,
    val analyticsInteractor: AnalyticsTracker,
    val externalActionHandler: ExternalActionHandler,
    private val autoLoginPresenter: AutoLoginPresenter
) {
    /**
     * Must be assigned before buildLoginUrl, or reading it there throws.
     */
    lateinit var view: WebPageView

    /** The screen's address as AutoLoginPresenter gives it (portal pages flagged as in-app). */
    fun buildLoginUrl(): String {
        // Rewired on every call, so AutoLoginPresenter always reads the view this presenter holds
        // now.
        autoLoginPresenter.view = PageUrl(view)
        return autoLoginPresenter.getUrl()
    }

    /** The part of the web page screen AutoLoginPresenter reads: its address. */
    private class PageUrl(private val page: WebPageView) : app.webpage.chrome.WebPageView {
        override fun getUrl(): String = page.getUrl()
        override fun hideProgress() = page.hideProgressIndicator()
        override fun showProgress() = page.showProgressIndicator()
        override fun loadUrl(str: String) = page.loadWebPage(str)
        /**
         * WebPageView has no reload, back or title calls, so these three do nothing.
         */
        override fun reload() {}
        override fun goBack() {}
        override fun showTitle(str: String) {}
    }
}
