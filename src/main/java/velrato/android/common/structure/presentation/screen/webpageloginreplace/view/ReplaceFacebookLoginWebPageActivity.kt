/*
 * Reuses all of WebPageActivity's page handling and changes only what finishing means. onCreate
 * creates the dialog factory and fetches the session handler before super.onCreate runs, so both
 * are set before any base-class code that runs during creation. setResultAndFinish sets RESULT_OK
 * but leaves the activity open behind a message dialog. createIntent builds the base intent and
 * retargets it to this class.
 */
package velrato.android.common.structure.presentation.screen.webpageloginreplace.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.auth.AuthProvider
import app.common.dialog.text.DialogFactory
import app.di.ComponentProvider
import app.webpage.facebooklogout.ReplaceFacebookLogoutListener
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity
import velrato.android.virtuagym.pro.sweatequityfit.R
import z2.a0.b

/**
 * The web page on which a Facebook user replaces the Facebook login by an email and password.
 * When the page reports success, a dialog says so; closing it logs the user out, so they sign in
 * again with the new login.
 */
class ReplaceFacebookLoginWebPageActivity : WebPageActivity() {

    @JvmField
    var loadingDialog: Dialog? = null
    lateinit var dialogFactory: DialogFactory
    lateinit var sessionHandler: AuthProvider
    @JvmField
    val subscriptions = b()

    override fun onCreate(savedInstanceState: Bundle?) {
        dialogFactory = DialogFactory(this)
        sessionHandler = ComponentProvider.getComponent(this).sessionHandler()
        super.onCreate(savedInstanceState)
    }

    /**
     * Overrides the base finish: the result is set at once, and ReplaceFacebookLogoutListener is
     * given this activity and true for when the dialog is dismissed.
     */
    override fun setResultAndFinish() {
        setResult(RESULT_OK)
        dialogFactory.createMessageDialog(R.string.facebook_login_replaced).apply {
            setOnDismissListener(ReplaceFacebookLogoutListener(this@ReplaceFacebookLoginWebPageActivity, true))
            show()
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, while the activity is still intact.
        subscriptions.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts from the base intent with a null third argument and external links opened in the
         * browser, then setClass points it at this activity instead of WebPageActivity.
         */
        fun createIntent(context: Context, url: String): Intent =
            WebPageActivity.createIntent(context, url, null, openExternalLinksInBrowser = true)
                .setClass(context, ReplaceFacebookLoginWebPageActivity::class.java)
    }
}
