/*
 * Implemented by the screen hosting the in-app web view; InAppWebViewClient calls its progress and
 * deeplink methods.
 */
package velrato.android.common.structure.presentation.widget.inappwebview

/** What the in-app web view's client tells its screen. */
interface InAppWebViewListener {
    fun showProgressIndicator()
    fun hideProgressIndicator()
    fun setResultAndFinish()
    fun startDeeplinkIntent(url: String)
}
