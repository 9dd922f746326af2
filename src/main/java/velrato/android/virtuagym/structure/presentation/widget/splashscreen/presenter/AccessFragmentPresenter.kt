/*
 * Gates the access screen's two submit paths: the tap handlers read email and password from the
 * view, and login or signUp forward them to the view's matching action only when canSubmit passes.
 * canSubmit clears old errors, then checks email length, password length and connectivity in that
 * order. view must be assigned before any call, and navigator before any input passes the length
 * checks.
 */
package velrato.android.virtuagym.structure.presentation.widget.splashscreen.presenter

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import app.data.user.UserRepository
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment

/**
 * Checks the email and password of the access screen before they are used to log in or sign up.
 */
class AccessFragmentPresenter {

    lateinit var userRepository: UserRepository
    lateinit var navigator: Navigator
    lateinit var resources: Resources
    lateinit var view: AccessView

    interface AccessView {
        fun getCurrentScreenState(): AccessFragment.AnimationState
        fun getEmailText(): String
        fun getPasswordText(): String
        fun setFocusOnEmail()
        fun setFocusOnPassword()
        fun hideEmailErrorMessage()
        fun hidePasswordErrorMessage()
        fun showEmailErrorMessage(minimum: Int)
        fun showPasswordErrorMessage(minimum: Int)
        fun logInWithEmail(email: String, password: String)
        fun signUpWithEmail(email: String, password: String)
        fun showNetworkErrorMessage()
        fun hideDevSettings()
    }

    fun loginButtonTapped() = login(view.getEmailText(), view.getPasswordText())

    fun signUpButtonTapped() = signUp(view.getEmailText(), view.getPasswordText())

    fun login(email: String, password: String) {
        if (canSubmit(email, password)) {
            view.logInWithEmail(email, password)
        }
    }

    fun signUp(email: String, password: String) {
        if (canSubmit(email, password)) {
            view.signUpWithEmail(email, password)
        }
    }

    /**
     * Both fields need at least [MINIMUM_LENGTH] characters; the first one short of it shows its
     * error and gets the focus. Valid input without a network shows the network error instead.
     */
    private fun canSubmit(email: String, password: String): Boolean {
        // Cleared on every attempt, so only the error from this attempt is left showing.
        view.hideEmailErrorMessage()
        view.hidePasswordErrorMessage()
        // Length counts characters as typed, untrimmed: "abc12" fails at 5, "abc123" passes at 6,
        // and so would six spaces.
        if (email.length < MINIMUM_LENGTH) {
            view.showEmailErrorMessage(MINIMUM_LENGTH)
            view.setFocusOnEmail()
            return false
        }
        if (password.length < MINIMUM_LENGTH) {
            view.showPasswordErrorMessage(MINIMUM_LENGTH)
            view.setFocusOnPassword()
            return false
        }
        if (!isNetworkAvailable()) {
            view.showNetworkErrorMessage()
            return false
        }
        return true
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = navigator.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is deprecated, hence the suppression, and is null with no active
        // network; == true turns that null into false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        /**
         * Applies to both fields and is passed to the error messages as their minimum.
         */
        private const val MINIMUM_LENGTH = 6
    }
}
