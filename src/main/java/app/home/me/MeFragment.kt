/*
 * Builds the Me page's AccountPresenter by hand in onViewCreated, wiring in navigation, the image
 * picker, the upload, bitmap scaling, sync and analytics. The same presenter then goes to the
 * pull-to-refresh and profile picture listeners. onResume subscribes four presenter actions to
 * SyncBus subjects and starts the club and connections views. onPause clears those subscriptions
 * and stops both views, so they are active only while the page is resumed. The picker's result
 * comes back through onActivityResult.
 */
package app.home.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ComponentProvider
import app.home.me.account.AccountPresenter
import app.home.me.account.LoadingDismissAction
import app.home.me.account.ProfileImageListener
import app.home.me.account.SettingsSyncAction
import app.home.me.account.ShowContentAction
import app.home.me.account.SyncCompletedListener
import app.home.me.settings.RefreshListener
import app.home.me.settings.SettingsPresenter
import app.image.BitmapScaler
import app.navigation.ActivityNavigator
import app.profile.image.ProfileImageClicks
import app.profile.image.UserProfileImageInteractor
import app.profile.picker.ProfileImagePicker
import app.sync2.SyncBus
import app.sync2.SyncServiceStarter
import app.ui.pager.HomePager
import platform.app.common.BaseApplication
import rx.android.schedulers.AndroidSchedulers
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.DevicesConnectionsView
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity

/**
 * The home's Me page: the profile picture (tap to pick and upload a new one), pull to sync the
 * settings, the club card, the connections and the way to the settings.
 */
class MeFragment : Fragment(), AccountPresenter.AccountView, HomePager.WidgetView {

    /**
     * Built in onViewCreated. The lifecycle methods and onActivityResult all use it, so they rely
     * on the view having been created.
     */
    lateinit var presenter: AccountPresenter
    /**
     * True between onResume and onPause. onVisible reads it so a page switch tracks the screen
     * only while the fragment is resumed.
     */
    private var resumed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_home_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val component = ComponentProvider.getComponent(activity)
        // A fresh presenter on every view creation. Its view is this fragment, so its callbacks
        // reach the current layout through the view lookups below.
        presenter = AccountPresenter().apply {
            this.view = this@MeFragment
            navigator = ActivityNavigator(Navigator(activity))
            profilePickerBus = ProfileImageClicks()
            imagePresenter = ProfileImagePicker(activity)
            userProfileImageInteractor = UserProfileImageInteractor()
            bitmapResizer = BitmapScaler()
            syncCommander = SyncServiceStarter(activity)
            syncInteractor = SyncBus()
            analyticsInteractor = component.analyticsTracker()
        }
        // Pulling to refresh goes through a SettingsPresenter that wraps this same account
        // presenter.
        view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(RefreshListener(SettingsPresenter(presenter)))
        view.findViewById<ImageView>(R.id.profile_image).setOnClickListener {
            // Pushes a null onto the profile image click observable, then opens the picker with
            // the presenter as the receiver of the chosen image.
            ProfileImageClicks.sProfileImageClickedObservable.g.b(null)
            presenter.imagePresenter.pickImage(presenter)
        }
        view.findViewById<View>(R.id.settings_entry).setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }
        // The first name comes from the preferences; when it is absent, an empty name is shown.
        view.findViewById<TextView>(R.id.profile_name).text =
                BaseApplication.AppContext.preferences.getString("profile.firstname", "")
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Tracks on every resume; onVisible covers page switches while the fragment stays resumed.
        presenter.trackMeScreen()
        val component = ComponentProvider.getComponent(this)
        view?.findViewById<AccountClubView>(R.id.club_card)?.start(component)
        view?.findViewById<DevicesConnectionsView>(R.id.devices_connections)?.start(component)
        val main = AndroidSchedulers.mainThread()
        // Each subject is observed on the main thread, so the presenter actions run where views
        // can be touched.
        presenter.subscriptions.add(SyncBus.serviceStateSubject.observeOn(main).subscribe(SettingsSyncAction<Any>(presenter)))
        // The sync type subject feeds two actions: one for a completed sync and one that dismisses
        // loading.
        presenter.subscriptions.add(SyncBus.syncTypeSubject.observeOn(main).subscribe(SyncCompletedListener(presenter)))
        presenter.subscriptions.add(SyncBus.syncTypeSubject.observeOn(main).subscribe(LoadingDismissAction<Any>(presenter)))
        presenter.subscriptions.add(SyncBus.errorSubject.observeOn(main).subscribe(ShowContentAction<Any>(presenter)))
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Drops the four sync subscriptions added in onResume, so the next resume adds them again
        // without duplicates.
        presenter.subscriptions.clear()
        view?.findViewById<AccountClubView>(R.id.club_card)?.stop()
        view?.findViewById<DevicesConnectionsView>(R.id.devices_connections)?.stop()
    }

    @Deprecated("The picker's result comes back here.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the picker returns false, the result is passed on to the superclass.
        if (!presenter.imagePresenter.onActivityResult(requestCode, resultCode, data, ProfileImageListener(presenter))) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Without the resumed check, a page becoming visible before onResume would track the screen,
     * and onResume would then track it a second time.
     */
    override fun onVisible() {
        if (resumed) presenter.trackMeScreen()
    }

    override fun onInvisible() {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun isLoggedIn(): Boolean = BaseApplication.AppContext.isLoggedIn()

    override fun showLoading() {
        view?.findViewById<ProgressBar>(R.id.loading)?.visibility = View.VISIBLE
        // Showing loading also hides any earlier error message.
        view?.findViewById<TextView>(R.id.error_message)?.visibility = View.GONE
    }

    override fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.loading)?.visibility = View.GONE
    }

    override fun showContent() {
        // Shown content ends both the progress bar and the refresh spinner.
        hideLoading()
        hideDialog()
    }

    override fun showError() {
        view?.findViewById<TextView>(R.id.error_message)?.visibility = View.VISIBLE
    }

    /** Ends the pull-to-refresh spinner. */
    override fun hideDialog() {
        view?.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
    }
}
