/*
 * Runs the access screen, where a user signs up or logs in with an email and password over a
 * background carousel. onCreate pulls the presenter's and the fragment's dependencies from the
 * activity component. onViewCreated wires field filters, click handlers, privacy links and the
 * carousel. Taps go to AccessFragmentPresenter, which reads the fields and shows errors through
 * the AccessView methods here, then hands valid credentials back through logInWithEmail or
 * signUpWithEmail to the host activity's Listener. goBackToInitial restores the constraint
 * snapshot taken in setCarousel and reports AnimationState.INITIAL.
 */
package velrato.android.virtuagym.structure.presentation.widget.splashscreen.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.common.structure.domain.UserDetails
import velrato.android.common.structure.presentation.keyboard.SoftKeyboardController
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText
import app.ui.accesstext.CarouselFragment
import app.common.dialog.text.DialogFactory
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import app.common.privacy.text.PrivacyStatementText
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.text.input.InputFilterType
import app.text.input.TextInputFilter
import app.ui.access.listeners.EmailFocusListener
import app.ui.access.listeners.PasswordFocusListener
import app.ui.access.listeners.PasswordNextListener
import app.ui.access.listeners.SubmitListener
import app.ui.insets.InsetsListener
import app.ui.viewutils.fadeOutBlur
import app.ui.viewutils.gone
import app.ui.viewutils.setOnClickListenerWithClickGuard
import app.ui.viewutils.show
import kotlinx.android.synthetic.main.fragment_access.*
import kotlinx.android.synthetic.main.fragment_carousel.*

class AccessFragment : Fragment(), AccessFragmentPresenter.AccessView {

    // These are assigned in onCreate from the ActivityComponent, so reading them before onCreate
    // throws UninitializedPropertyAccessException.
    lateinit var presenter: AccessFragmentPresenter
    lateinit var softKeyboardController: SoftKeyboardController
    lateinit var dialogFactory: DialogFactory
    lateinit var navigator: Navigator
    lateinit var userDetails: UserDetails

    private var carouselFragment: CarouselFragment? = null
    private lateinit var listener: Listener
    // Returned to the presenter by getCurrentScreenState; in this class only goBackToInitial
    // writes it, resetting it to INITIAL.
    private var currenAnimationState: AnimationState = AnimationState.INITIAL
    // Filled by clone in setCarousel and reapplied by goBackToInitial to return the layout to its
    // starting constraints.
    private var initialConstrainSet: ConstraintSet = ConstraintSet()

    // Passed to the carousel as highlightFirst.
    private var isBigTitleSupported: Boolean = true

    enum class AnimationState {
        INITIAL, SIGN_UP, LOGIN
    }

    // Implemented by the host activity, which onCreate casts to this type.
    interface Listener {
        fun onSignUp(email: String, password: String)
        fun onLogin(email: String, password: String)
        fun onStateChanged(mode: AnimationState)
    }

    companion object

    private val carouselTitles: MutableList<String> = mutableListOf()
    private val carouselSubtitles: MutableList<String> = mutableListOf()
    private val carouselBackgroundImages: MutableList<Drawable> = mutableListOf()

    override fun getCurrentScreenState(): AnimationState = currenAnimationState

    // These read the field views directly, so they only work while the fragment's view exists.
    override fun getEmailText() = email.inputText
    override fun getPasswordText() = password.inputText

    override fun setFocusOnEmail() {
        email.editText.requestFocus()
    }

    override fun setFocusOnPassword() {
        password.editText.requestFocus()
    }

    override fun hideEmailErrorMessage() = email.clear()
    override fun hidePasswordErrorMessage() = password.clear()

    // The minimum length is inserted into the validate_minimum_required string, so the message
    // shows the required count.
    override fun showEmailErrorMessage(minimum: Int) {
        email.showError(resources.getString(R.string.validate_minimum_required, minimum))
    }

    override fun showPasswordErrorMessage(minimum: Int) {
        password.showError(resources.getString(R.string.validate_minimum_required, minimum))
    }

    override fun logInWithEmail(email: String, password: String) = listener.onLogin(email, password)
    override fun signUpWithEmail(email: String, password: String) = listener.onSignUp(email, password)

    // A new dialog is built on every call.
    override fun showNetworkErrorMessage() {
        val title = getString(R.string.signuplogin_error_network)
        val message = getString(R.string.signuplogin_error_network_message)
        val dialog = dialogFactory.createDialog(title, message)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host activity does not implement Listener, this cast throws ClassCastException
        // and the fragment is never created.
        listener = activity as Listener

        val activityComponent = (ComponentProvider.getComponent(this) as ActivityComponent)
        presenter = AccessFragmentPresenter().apply {
            userRepository = activityComponent.userRepositoryProvider.get()
            navigator = activityComponent.navigator
            resources = activityComponent.resources
        }
        // The component may return null here, and this turns that into an explicit
        // NullPointerException.
        softKeyboardController = activityComponent.appComponent.softKeyboardController
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        dialogFactory = activityComponent.dialogFactory
        navigator = activityComponent.navigator
        userDetails = activityComponent.userProfile
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_access, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Emails pass the EMAIL filter and are capped at 50 characters. The done action on the
        // email field goes to PasswordNextListener.
        email.inputFilters = arrayOf(TextInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(50))
        email.inputTypes = InputTypedEditText.InputType.EMAIL
        email.editText.onFocusChangeListener = EmailFocusListener(this)
        email.setOnActionDoneListener(PasswordNextListener(this))

        // Passwords pass the NO_EMOJI filter and are capped at 30 characters. The done action on
        // the password field goes to SubmitListener.
        password.inputFilters = arrayOf(TextInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30))
        password.inputTypes = InputTypedEditText.InputType.PASSWORD
        password.editText.onFocusChangeListener = PasswordFocusListener(this)
        password.setOnActionDoneListener(SubmitListener(this))

        // Every button uses the click-guard wrapper, and login and sign-up are routed to the
        // presenter rather than handled here.
        login_button.setOnClickListenerWithClickGuard { presenter.loginButtonTapped() }
        sign_up_button.setOnClickListenerWithClickGuard { presenter.signUpButtonTapped() }
        cancel_button.setOnClickListenerWithClickGuard { goBackToInitial() }
        forgot_password_button.setOnClickListenerWithClickGuard {
            navigator.openForgotPasswordScreen(activity)
        }
        dev_settings_button.setOnClickListenerWithClickGuard {
            navigator.openDeveloperSettings(activity)
        }
        // The missing-Facebook button gets a handler only for users without coaching features;
        // otherwise it has no click handler set here.
        if(!userDetails.hasCoachingFeatures()) {
            missing_facebook_login_button.setOnClickListenerWithClickGuard {
                navigator.openAccountExists(activity)
            }
        }

        val context = activity!!.applicationContext
        // The second argument is an empty callback; only the terms and privacy callbacks navigate.
        val text = PrivacyStatementText.build(context, {}, onTermsAndConditionsClicked = {
            navigator.openTermsAndConditions(activity)
        }, onPrivacyStatementClicked = {
            navigator.openPrivacyPolicy(activity)
        })

        agreement_of_use.text = text
        agreement_of_use.highlightColor = Color.parseColor("#11000000")
        // LinkMovementMethod makes the clickable spans in the privacy text respond to taps, and
        // highlightColor sets the tint shown while a link is pressed.
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()

        constraint_layout.run {
            setOnApplyWindowInsetsListener(InsetsListener(constraint_layout))
        }

        // Below API 23 the blur views are hidden and a plain overlay is shown instead. From API 23
        // on, only the overlay is hidden.
        if (Build.VERSION.SDK_INT < 23) {
            blur_view.gone()
            blur_shadow.gone()
            overlay_view.show()
        } else {
            overlay_view.gone()
        }

        // The presenter gets its view only after every widget is configured.
        presenter.view = this
        hideDevSettings()
        setCarousel()
    }

    private fun setCarousel() {
        // With no fragmentManager, no carousel is created and carouselFragment stays null, so the
        // null-safe calls in goBackToInitial and stopCarousel do nothing.
        fragmentManager?.let { fragmentManager ->
            carouselFragment = CarouselFragment().apply {
                fragmentManager.run {
                    beginTransaction().replace(R.id.carousel_fragment_holder, this@apply)
                            .commitAllowingStateLoss()
                }
                titles = carouselTitles
                subtitles = carouselSubtitles
                drawables = carouselBackgroundImages
                highlightFirst = isBigTitleSupported
            }
        }
        // This snapshot is taken at the end of onViewCreated, after all setup, so it records the
        // starting layout that goBackToInitial restores.
        initialConstrainSet.clone(constraint_layout)
    }

    // A fresh AutoTransition is made per call, running its fade and bounds changes together over
    // 200 ms.
    private fun createAnimationTransition() = AutoTransition().apply {
        ordering = TransitionSet.ORDERING_TOGETHER
        duration = 200
    }

    // Undoes the login and sign-up layout: it restarts carousel paging and auto scroll, clears
    // both field errors, hides the keyboard, animates back to the saved constraints, fades the
    // blur and notifies the listener.
    fun goBackToInitial() {
        carouselFragment?.run {
            autoScrollEnabled = true
            pager.setPagingEnabled(true)
            startAutoScroll()
        }
        hideEmailErrorMessage()
        hidePasswordErrorMessage()

        // Hide the keyboard
        softKeyboardController.hide(email.windowToken)

        // beginDelayedTransition must run before applyTo, so the constraint change is animated
        // instead of jumping at once.
        TransitionManager.beginDelayedTransition(constraint_layout, createAnimationTransition())
        initialConstrainSet.applyTo(constraint_layout)
        blur.fadeOutBlur()
        // The state is set before the callback, so the listener and getCurrentScreenState both see
        // INITIAL.
        currenAnimationState = AnimationState.INITIAL
        // Listener callback
        listener.onStateChanged(currenAnimationState)
    }

    // Reverses the carousel part of goBackToInitial: it turns off auto scroll and paging and
    // clears the carousel's compositeDisposable.
    private fun stopCarousel() {
        carouselFragment?.run {
            autoScrollEnabled = false
            pager.setPagingEnabled(false)
            compositeDisposable.clear()
        }
    }

    // Called at the end of onViewCreated, so the developer settings button starts hidden.
    override fun hideDevSettings() {
        dev_settings_button.gone()
    }
}
