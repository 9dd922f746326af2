/*
 * Shows a developer settings screen whose stored "dev." preferences are read in onCreate and
 * pushed into the widgets through the DevSettingsView methods this activity implements. A
 * DevSettingsPresenter is built by hand with a model and the user details from the app component.
 * Checkbox changes are forwarded to presenter methods, while the three text fields are observed by
 * watcher objects constructed with this activity. The server selection, act-as-user and test
 * account club id sections are only revealed when the user details report that dev settings are
 * not restricted.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view

import android.os.Bundle
import app.di.AppComponent
import platform.app.common.BaseApplication as VelratoAppBase
import app.ui.viewutils.show
import velrato.android.common.structure.domain.extensions.injector
import velrato.android.common.structure.presentation.base.BaseActivity
import app.devsettings.model.DevSettingsPlaceholder as DevSettingsModel
import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsPresenter
import velrato.android.ui.R
import app.devsettings.view.ActAsUserIdWatcher
import app.devsettings.view.TestAccountClubIdWatcher
import app.devsettings.view.TestServerIdWatcher
import kotlinx.android.synthetic.main.activity_dev_settings.*

/**
 * Developer settings screen, allows developers to change some default settings and
 * to act as another user
 */
class DevSettingsActivity : BaseActivity(), DevSettingsView {

    // Assigned early in onCreate, before any listener is registered; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: DevSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_settings)
        // The injector result is cast to AppComponent, so a different component type throws
        // ClassCastException here.
        val component = injector(this) as AppComponent
        val devSettingsPresenter = DevSettingsPresenter()
        devSettingsPresenter.model = DevSettingsModel()
        devSettingsPresenter.userDetails = component.userDetails()
        presenter = devSettingsPresenter
        initToolbar()
        initNavigationBar()
        // Listeners are attached here, before the stored values are applied below, so a checkbox
        // moved to a state it is not already in, and every setText call, also reach the presenter
        // or the watchers.
        initContent()

        // Reflect the stored developer preferences in the view
        presenter.view = this
        if (VelratoAppBase.prefs.getBoolean("dev.use_acceptance", false)) {
            presenter.view.showAcceptanceEnvironmentEnabled()
        } else {
            presenter.view.showAcceptanceEnvironmentDisabled()
        }
        if (VelratoAppBase.prefs.getBoolean("dev.usetest", false)) {
            presenter.view.showTestEnvironmentEnabled()
        } else {
            presenter.view.showTestEnvironmentDisabled()
        }
        // The !! throws if the lookup yields null; a missing key gives the empty default, leaving
        // the field blank.
        val testServerId = VelratoAppBase.prefs.preferences.getString("dev.test_server_id", "")!!
        presenter.view.showCurrentTestServerId(testServerId)
        // Restricted users keep these sections at their layout default and never see server or
        // act-as-user options.
        if (!presenter.userDetails.isDevSettingsRestricted()) {
            presenter.view.showServerSelectionOptions()
            presenter.view.showActAsUserOptions()
        }
        if (VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)) {
            presenter.view.showActAsUserEnabled()
        } else {
            presenter.view.showActAsUserDisabled()
        }
        // A stored 0 counts as no user: 0 becomes null and the field shows "", while 4521 shows
        // "4521".
        val actAsUserId = VelratoAppBase.prefs.getInt("dev.act_as_user_id", 0).takeIf { it != 0 }
        val userIdText = if (actAsUserId != null) actAsUserId.toString() else ""
        presenter.view.showCurrentActAsUserId(userIdText)
        if (!presenter.userDetails.isDevSettingsRestricted()) {
            presenter.view.showTestAccountClubIdOptions()
            // Only positive ids are shown: 0 or a negative value becomes null, and (null ?:
            // "").toString() yields "", while 17L yields "17".
            val clubId = VelratoAppBase.prefs.getTestAccountClubId().takeIf { it > 0L }
            presenter.view.showTestAccountClubId((clubId ?: "").toString())
        }
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.dev_settings)
    }

    private fun initNavigationBar() {
        setNavigationBarColor(R.color.white)
    }

    private fun initContent() {
        devsettings_use_acceptance.setOnCheckedChangeListener { _, isChecked ->
            presenter.useAcceptanceServer(
                isChecked
            )
        }
        devsettings_use_test.setOnCheckedChangeListener { _, isChecked ->
            presenter.useTestServer(
                isChecked
            )
        }
        devsettings_account_act_as_user.setOnCheckedChangeListener { _, isChecked ->
            presenter.enableActAsUser(
                isChecked
            )
        }
        // Each watcher receives this activity; what an edit triggers is decided inside the
        // watcher.
        devsettings_act_as_user_id.addTextChangedListener(
            ActAsUserIdWatcher(this)
        )
        devsettings_server_id.addTextChangedListener(
            TestServerIdWatcher(this)
        )
        devsettings_test_account_club_id.addTextChangedListener(
            TestAccountClubIdWatcher(this)
        )
    }

    override fun showActAsUserOptions() {
        devsettings_act_as_user_options.show()
    }

    override fun showTestAccountClubId(clubIdText: String) {
        devsettings_test_account_club_id.setText(clubIdText)
    }

    override fun showCurrentTestServerId(testServerId: String) {
        // The !! throws if the synthetic view lookup returns null, e.g. when the layout lacks this
        // id.
        devsettings_server_id!!.setText(testServerId)
    }

    override fun showTestAccountClubIdOptions() {
        devsettings_test_account_club_id_options.show()
    }

    override fun showActAsUserEnabled() {
        devsettings_account_act_as_user.isChecked = true
    }

    // Plays a slide-out-to-the-right transition whenever the screen closes, including through the
    // toolbar back arrow if it calls finish.
    override fun finish() {
        super.finish()
        // overridePendingTransition has to follow super.finish() to replace the default exit
        // animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showTestEnvironmentEnabled() {
        devsettings_use_test.isChecked = true
    }

    override fun showTestEnvironmentDisabled() {
        devsettings_use_test.isChecked = false
    }

    override fun showAcceptanceEnvironmentDisabled() {
        devsettings_use_acceptance.isChecked = false
    }

    override fun showActAsUserDisabled() {
        devsettings_account_act_as_user.isChecked = false
    }

    override fun showCurrentActAsUserId(userIdText: String) {
        devsettings_act_as_user_id.setText(userIdText)
    }

    override fun showServerSelectionOptions() {
        devsettings_server_selection.show()
    }

    override fun showAcceptanceEnvironmentEnabled() {
        devsettings_use_acceptance.isChecked = true
    }

    companion object
}
