package app.ui.access

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.common.dialog.text.DialogFactory
import app.di.ComponentProvider
import app.sync2.SyncServiceStarter
import rx.functions.Action1
import velrato.android.common.structure.domain.sync.SyncService
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment
import java.io.IOException

/**
 * The launcher: shows the access screen and logs in or signs up with what it passes on. Once
 * signed in, the data syncs and the home screen takes over. Opened with a message (EXTRA_MESSAGE), for instance why
 * the session ended, it shows that message first.
 */
class AccessActivity : AppCompatActivity(), AccessFragment.Listener {

    private val subscriptions = z2.a0.b()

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
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onSignUp(email: String, password: String) =
            signIn(ComponentProvider.getComponent(accessFragment).userRepositoryProvider.get().signUp(email, password))

    override fun onLogin(email: String, password: String) =
            signIn(ComponentProvider.getComponent(accessFragment).userRepositoryProvider.get().login(email, password))

    override fun onStateChanged(mode: AccessFragment.AnimationState) {
        backToInitial.isEnabled = mode != AccessFragment.AnimationState.INITIAL
    }

    /**
     * Opens the home screen once request succeeds. A failure shows the network error when there
     * is no connection, or else the server's message.
     */
    private fun signIn(request: z2.j<*>) {
        subscriptions.a(request.e(z2.s.b.a.b()).k(Action1<Any?> {
            SyncServiceStarter(applicationContext).startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC)
            accessFragment.navigator.navigateToHome()
        }, Action1<Throwable> { error ->
            if (error is IOException) {
                accessFragment.showNetworkErrorMessage()
            } else {
                accessFragment.dialogFactory.createErrorDialog(error.message.orEmpty()).show()
            }
        }))
    }

    companion object {
        /** The text to show on opening; none when missing or empty. */
        const val EXTRA_MESSAGE = "message"
    }
}
