package app.ui.access

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.common.dialog.text.DialogFactory
import app.credentials.smartlock.SmartLockPresenter
import app.activitydefinition.ActivityDefinitionMapper
import app.db.activitydef.ActivityDefinitionDataMapper
import app.di.ComponentProvider
import app.preload.ActivityDefinitionPreloader
import app.sync2.SyncServiceStarter
import app.shared.common.core.presentation.credentials.smartlock.view.CredentialsView
import com.google.android.gms.auth.api.credentials.Credential
import androidx.fragment.app.FragmentActivity
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import velrato.android.common.structure.domain.sync.SyncService
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment
import java.io.IOException

/**
 * The launcher: shows the access screen and logs in or signs up with what it passes on. Once
 * signed in, the bundled definitions are stored, the data syncs and the home screen takes over.
 * Opened with a message (EXTRA_MESSAGE), for instance why
 * the session ended, it shows that message first.
 */
class AccessActivity : AppCompatActivity(), AccessFragment.Listener, CredentialsView {

    private val subscriptions = z2.a0.b()

    /** Offers the logins saved on the device and saves a new one. */
    val smartLockPresenter = SmartLockPresenter()

    private val accessFragment: AccessFragment
        get() = supportFragmentManager.findFragmentById(R.id.container) as AccessFragment

    // Back leaves the login or sign-up state before it leaves the screen.
    private val backToInitial = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = accessFragment.goBackToInitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_access)
        onBackPressedDispatcher.addCallback(this, backToInitial)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, AccessFragment()).commit()
            intent.getStringExtra(EXTRA_MESSAGE)?.takeIf { it.isNotEmpty() }?.let {
                DialogFactory(this).createErrorDialog(it).show()
            }
        }
        smartLockPresenter.bindView(this)
        smartLockPresenter.requestCredentials()
    }

    @Deprecated("Smart Lock's resolutions come back here.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        smartLockPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun getHostActivity(): FragmentActivity = this

    /** A saved login signs in at once. */
    override fun onCredentialRetrieved(credential: Credential) = onLogin(credential.id, credential.password.orEmpty())

    override fun onCredentialSaveFinished() {
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onSignUp(email: String, password: String) =
            signIn(ComponentProvider.getComponent(accessFragment).userRepositoryProvider.get().signUp(email, password)) {
                accessFragment.navigator.openOnboarding()
            }

    override fun onLogin(email: String, password: String) =
            signIn(ComponentProvider.getComponent(accessFragment).userRepositoryProvider.get().login(email, password)) {
                // A login by hand is offered to Smart Lock to keep.
                smartLockPresenter.saveCredential(email, password)
                accessFragment.navigator.navigateToHome()
            }

    override fun onStateChanged(mode: AccessFragment.AnimationState) {
        backToInitial.isEnabled = mode != AccessFragment.AnimationState.INITIAL
    }

    /**
     * Runs onSignedIn (the home, or after a sign-up the onboarding) once request succeeds. A failure shows the network error when there
     * is no connection, or else the server's message.
     */
    private fun signIn(request: z2.j<*>, onSignedIn: () -> Unit) {
        subscriptions.a(request.e(z2.s.b.a.b()).k(Action1<Any?> {
            preloadThenSync()
            onSignedIn()
        }, Action1<Throwable> { error ->
            if (error is IOException) {
                accessFragment.showNetworkErrorMessage()
            } else {
                accessFragment.dialogFactory.createErrorDialog(error.message.orEmpty()).show()
            }
        }))
    }

    /**
     * Stores the activity and plan definitions bundled with the app, then syncs from their
     * timestamp on; the sync starts whether or not the preload succeeded.
     */
    private fun preloadThenSync() {
        val component = ComponentProvider.getComponent(applicationContext)
        val preloader = ActivityDefinitionPreloader(applicationContext)
        preloader.activityDefinitionMapper = ActivityDefinitionMapper().apply { userDetailsProvider = component.exerciseUser() }
        preloader.activityDefinitionDataMapper = ActivityDefinitionDataMapper()
        val planPreloader = app.preload.PlanDefinitionPreloader(applicationContext)
        planPreloader.planDefinitionMapper = velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper()
        planPreloader.planDefinitionDataMapper = app.plan.definition.PlanDefinitionWriter()
        val metricPreloader = app.preload2.BodyMetricPreloader(applicationContext)
        metricPreloader.definitionConverter = app.model.bodymetric.BodyMetricDefinitionMapper()
        val sync = Action1<Any?> { SyncServiceStarter(applicationContext).startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC) }
        Single.create(preloader.ActivityDefinitionLoader()).flatMap { _: Any? -> Single.create(planPreloader.PlanDefinitionLoader()) }.flatMap { _: Any? -> z2.j<Any?>(metricPreloader.LoadCallback()) }.subscribeOn(Schedulers.io())
                .subscribe(sync, Action1<Throwable> { sync.call(null) })
    }

    companion object {
        /** The text to show on opening; none when missing or empty. */
        const val EXTRA_MESSAGE = "message"
    }
}
