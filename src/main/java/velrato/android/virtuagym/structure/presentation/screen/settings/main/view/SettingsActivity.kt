/*
 * Runs the settings screen: it builds and wires a SettingsPresenter from the app component, hides
 * rows that don't apply to the current user or club, and gives every row a numbered
 * SettingsClickAction. The presenter drives the screen through the SettingsView callbacks here.
 * onCreate must set presenter.view before start, and onResume re-subscribes the presenter to four
 * SyncBus subjects that onPause drops again. Logout goes from the confirmation dialog to a
 * blocking progress dialog while the session handler's auth observable runs with LogoutAction.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.di.ComponentProvider
import app.feature.tracking.event.Screen
import velrato.android.common.structure.domain.UserDetails
import app.model.color.AccentColor
import app.club.features.ClubFeatures
import app.sync2.SyncBus
import app.sync2.SyncServiceStarter
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import app.common.util.ViewUtils
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.common.structure.insets.ScrollInsetsListener
import app.common.dialog.text.DescriptionDialog
import app.common.dialog.text.LoadingDialog
import app.common.dialog.text.base.listener.DialogListener
import app.di.AppComponent
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.BackgroundSyncAction
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.ErrorAction
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.LogoutAction
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.ServiceStateAction
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SyncTypeAction
import kotlinx.android.synthetic.main.activity_settings.*
import unnamed.SettingsClickAction
import settings.spacing.SettingsSpaceAdjuster

class SettingsActivity : BaseActivity(), SettingsPresenter.SettingsView {

    /**
     * These four lateinit fields are assigned only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SettingsPresenter
    lateinit var userDetails: UserDetails
    lateinit var clubFeatures: ClubFeatures
    lateinit var accentColor: AccentColor
    /**
     * Stays null until showLoggingOutDialog runs, so hideLoggingOutDialog does nothing before
     * then.
     */
    private var loggingOutDialog: LoadingDialog? = null

    override fun showLoggingOutDialog() {
        // Each call creates a new dialog and replaces the stored reference, so
        // hideLoggingOutDialog dismisses only the most recent one.
        loggingOutDialog = LoadingDialog(this, R.string.logging_out).apply {
            setColor(accentColor.getColor())
            // Not cancelable, so back presses and outside taps can't close it while logout is
            // still running.
            setCancelable(false)
            show()
        }
    }

    override fun hideLoggingOutDialog() {
        loggingOutDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any synthetic view property below is read, otherwise those
        // lookups find no views.
        setContentView(R.layout.activity_settings)

        // Inject the presenter and the screen's dependencies.
        val appComponent = ComponentProvider.getComponent(this) as AppComponent
        // Inside apply, this is the presenter, which is why the activity is passed as
        // this@SettingsActivity. Each activity instance gets its own SyncBus, and onResume
        // subscribes through that same instance.
        presenter = SettingsPresenter().apply {
            preferences = appComponent.preferencesProvider.get()
            userSettings = appComponent.userSettings()
            accentColorSource = appComponent.accentColorSource()
            syncBus = SyncBus()
            appCache = appComponent.appCache()
            // A null from the component is turned into an immediate NullPointerException rather
            // than left in a non-null field.
            sessionHandler = appComponent.sessionHandler()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            analyticsInteractor = appComponent.analyticsTracker()
            navigator = Navigator(this@SettingsActivity)
            syncCommander = SyncServiceStarter(this@SettingsActivity)
        }
        userDetails = appComponent.userProfile()
        clubFeatures = appComponent.clubFeatures()
        accentColor = appComponent.accentColor()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.settings)
        displayBackArrow(toolbar)
        // Tints the navigation bar area behind root_view when the device is not in gesture
        // navigation.
        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)

        // Set the version text.
        app_version.text = resources.getString(R.string.settings_label_version) + " 9.0.4"

        // Hide the developer settings
        ViewUtils.hide(dev_settings)

        // Hide the notification and help settings if the user has coaching features
        if (userDetails.hasCoachingFeatures()) {
            ViewUtils.hide(notification_settings)
            ViewUtils.hide(help_settings)
        }

        // Hide the player settings if the club does not have the feature
        if (!clubFeatures.isPlayerEnabled()) {
            ViewUtils.hide(player_settings)
        }

        // The access and privacy checks only run for logged-in users, so a logged-out user keeps
        // both rows visible.
        if (userDetails.isLoggedIn) {
            // Hide the access settings for users without employee clubs
            if(!userDetails.hasEmployeeClubs()) {
                ViewUtils.hide(access_settings)
            }

            if (clubFeatures.isPrivacyEnabled()) {
                ViewUtils.hide(privacy_settings)
            }
        }

        // Sets the size of the empty spacing once the views are laid out.
        empty_spacing.post(SettingsSpaceAdjuster(this))

        // Indices 0 to 8 follow the same order as the getItems list, so index n matches
        // getItems(this)[n]; for example, 7 is sync_settings. Rows hidden above still receive
        // their action.
        ViewUtils.setClickAction(dev_settings, SettingsClickAction(0, this))
        ViewUtils.setClickAction(account_settings, SettingsClickAction(1, this))
        ViewUtils.setClickAction(player_settings, SettingsClickAction(2, this))
        ViewUtils.setClickAction(notification_settings, SettingsClickAction(3, this))
        ViewUtils.setClickAction(privacy_settings, SettingsClickAction(4, this))
        ViewUtils.setClickAction(help_settings, SettingsClickAction(5, this))
        ViewUtils.setClickAction(access_settings, SettingsClickAction(6, this))
        ViewUtils.setClickAction(sync_settings, SettingsClickAction(7, this))
        ViewUtils.setClickAction(logout_settings, SettingsClickAction(8, this))

        // Lets the scroll view react to window insets, such as system bar sizes.
        scroll_view.setOnApplyWindowInsetsListener(ScrollInsetsListener(scroll_view))

        // The view has to be attached before start, because the presenter calls back into it.
        presenter.view = this
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        // Clears everything in presenter.subscriptions, including the sync-bus listeners added in
        // onResume and any logout call added from the dialog.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // resume runs before the listeners are re-added, and onResume adds one subscription per
        // subject on every resume, matching the clear in onPause.
        presenter.resume()
        presenter.subscriptions.apply {
            add(presenter.syncBus.subscribe(SyncBus.serviceStateSubject, ServiceStateAction(presenter)))
            add(presenter.syncBus.subscribe(SyncBus.syncTypeSubject, SyncTypeAction(presenter)))
            add(presenter.syncBus.subscribe(SyncBus.backgroundSyncSubject, BackgroundSyncAction(presenter)))
            add(presenter.syncBus.subscribe(SyncBus.errorSubject, ErrorAction(presenter)))
        }
        presenter.analyticsInteractor.trackScreen(Screen.SETTINGS)
    }

    override fun showLogoutDialog() {
        // The confirm path starts the logout, while the cancel path only cancels the dialog.
        val listener = object : DialogListener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onConfirm(dialog: Dialog?) {
                with(presenter) {
                    // view here is presenter.view, which is this activity, so this shows the
                    // non-cancelable progress dialog.
                    view.showLoggingOutDialog()

                    // Log out and clear the user session.
                    subscriptions.add(ViewUtils.async(
                            sessionHandler.getAuthObservable(),
                            LogoutAction(this)
                    ))
                }
                // The confirmation dialog is dismissed right away, while the logout keeps running
                // under the progress dialog.
                dialog?.dismiss()
            }
        }

        // The listener is attached before show, so both buttons already reach it.
        DescriptionDialog(this, R.string.dialog_title_logout, R.string.logout_confirmation)
                .apply {
                    setDialogListener(listener)
                }
                .show()
    }

    override fun disableSyncSettings() {
        // Keeps the user from starting another sync while the presenter has one running.
        sync_settings.disable()
    }

    /**
     * Re-enables the row and stops the icon animation, setting both rotations back to 0. The !!
     * calls throw if the row has no navigation icon.
     */
    override fun resetSyncIconRotation() {
        with (sync_settings) {
            enable()
            getNavigationIcon()!!.clearAnimation()
            getNavigationIcon()!!.rotationY = 0f
            getNavigationIcon()!!.rotationX = 0f
        }
    }

    override fun showSuccessfulLastTimeSynced(text: CharSequence) {
        sync_settings.setSubtitle(text.toString())
        // Hides any earlier error text, so only the last-synced subtitle is shown.
        ViewUtils.hide(sync_settings.getCachedView(R.id.error_message) as TextView)
    }

    override fun showFailSyncMessage(text: String) {
        // Clears the subtitle first, so the error message is the only status shown on the row.
        sync_settings.setSubtitle("")
        sync_settings.setErrorMessage(text)
    }

    companion object {

        /**
         * JvmStatic lets Java callers use SettingsActivity.getItems directly. The list holds all
         * nine clickable rows in click-index order, followed by app_version.
         */
        @JvmStatic
        fun getItems(activity: SettingsActivity): List<View> {
            return listOf<View>(
                    activity.dev_settings,
                    activity.account_settings,
                    activity.player_settings,
                    activity.notification_settings,
                    activity.privacy_settings,
                    activity.help_settings,
                    activity.access_settings,
                    activity.sync_settings,
                    activity.logout_settings,
                    activity.app_version
            )
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so closing the screen uses this push-out-to-the-right
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

}
