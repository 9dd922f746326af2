/*
 * Implemented by the web page screen; WebPagePresenter wraps it so AutoLoginPresenter can read its
 * address and load pages.
 */
package velrato.android.common.structure.presentation.screen.webpage.view

/** The web page screen as its presenter and web view client drive it. */
interface WebPageView {
    fun getUrl(): String
    fun showProgressIndicator()
    fun hideProgressIndicator()
    fun loadWebPage(url: String)
    fun setResultAndFinish()
    fun startDeeplinkIntent(url: String)
    fun showTestAccountUnsupportedState()
}
