/*
 * Shows whether support staff may access the club's account, and lets the user grant or revoke
 * that access with a switch. The activity implements the presenter's view interface and sets
 * itself as `presenter.view` in onCreate. Each onResume sends a GET for the current state. Both
 * that request and the grant or revoke PUT route their results to action objects that call back
 * into this view. onPause clears the presenter's subscriptions, so no callbacks arrive while the
 * screen is paused. Taps on the switch row go to GrantAccessSwitchListener.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import velrato.android.common.R
import app.feature.tracking.event.Screen
import app.measure.Timestamp
import velrato.android.common.structure.domain.api.supportaccess.request.AccessApiRequestGet
import velrato.android.common.structure.domain.api.supportaccess.request.AccessApiRequestPut
import app.model.color.AccentColor
import app.common.util.ViewUtils
import app.di.ComponentProvider
import velrato.android.common.structure.presentation.base.BaseActivity
import app.grantaccess.data.AccessResponseMapOne as AccessDetailsFromGetResponse
import app.grantaccess.data.AccessResponseMapTwo as AccessDetailsFromPutResponse
import app.grantaccess.presenter.ActionSubscriber
import app.grantaccess.view.GrantAccessSwitchListener
import app.grantaccess.data.AccessMapper
import app.barcode.result.model.TimestampedResponse
import app.grantaccess.presenter.GrantAccessPresenter as GrantAccessSettingsPresenter
import app.grantaccess.presenter.ShowAccessAction
import app.grantaccess.presenter.ShowAccessErrorAction
import app.grantaccess.presenter.ShowAccessSuccessAction
import app.grantaccess.presenter.ShowErrorMessageAction
import app.grantaccess.presenter.ShowNoAccessAction
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import androidx.appcompat.widget.Toolbar as BrandAwareToolbar
import app.common.dialog.text.DescriptionDialog
import app.common.dialog.text.DialogFactory
import app.common.dialog.text.LoadingDialog
import app.common.dialog.text.DialogListener
import java.text.DateFormat
import javax.inject.Inject

class GrantAccessSettingsActivity : BaseActivity() , GrantAccessSettingsPresenter.GrantAccessView {

    @Inject lateinit var presenter: GrantAccessSettingsPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var accent: AccentColor

    /**
     * Holds the non-cancelable dialog shown while a PUT runs, so hideSavingDialog can close it. It
     * is null until the first save, and each showSavingDialog replaces it with a new dialog.
     */
    private var savingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_grant_access_settings)

        // Injection runs before anything reads the lateinit fields; reading presenter,
        // dialogFactory or accent earlier would throw.
        ComponentProvider.getComponent(this).activityComponent(this).inject(this)

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        // The `!!` relies on setSupportActionBar just above having installed the toolbar.
        supportActionBar!!.setTitle(R.string.grant_access_for_support)
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))

        setNonGestureBarColor(
            R.color.navigation_transparency_light,
            findViewById<RelativeLayout>(R.id.root_view)
        )

        ViewUtils.setText(findViewById<TextView>(R.id.info), getString(R.string.grant_access_description))

        findViewById<LinearLayout>(R.id.grant_access_switch_container)
            .setOnClickListener(GrantAccessSwitchListener(this))
        // The GET in onResume and the dialog callbacks reach the UI through presenter.view, so
        // this must be set before any of them run.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Clearing drops any request still in flight, so no success or error action reaches a
        // paused screen; onResume starts a fresh GET each time.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Loads the current support access state of the club
        with(presenter) {
            // The loader is shown and any old error is faded out before every reload; hiding the
            // loader is left to the result actions.
            view.showLoader()
            view.fadeOutError()

            val onSuccess = ShowAccessSuccessAction(this)
            val onError = ShowAccessErrorAction(this)
            val clubId = grantAccessUseCase.getClientId()
            // The GET is keyed by the use case's client id and its response is mapped through the
            // use case. Its subscription is added to the presenter's subscriptions, which is what
            // lets onPause cancel it.
            grantAccessUseCase.accessStore.apiClient.execute(AccessApiRequestGet(clubId))
                .map(AccessDetailsFromGetResponse<TimestampedResponse, AccessMapper.AccessResult>(grantAccessUseCase))
                .run(ViewUtils::applySchedulers)
                .subscribe(ActionSubscriber(onSuccess), ActionSubscriber(onError))
                .run(subscriptions::add)

            analytics.trackScreen(Screen.SETTINGS_GRANT_ACCESS)
        }
    }

    override fun fadeInAccessDetails() {
        fadeIn(findViewById(R.id.container))
    }

    override fun fadeOutAccessDetails() {
        fadeOut(findViewById(R.id.container))
    }

    override fun showLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.GONE
    }

    override fun fadeInError() {
        fadeIn(findViewById(R.id.no_connection))
    }

    override fun fadeOutError() {
        fadeOut(findViewById(R.id.no_connection))
    }

    /**
     * Both fades change only alpha over 200 ms and leave visibility as it is, so a faded-out view
     * still takes up layout space.
     */
    fun fadeIn(view: View) {
        view.animate().alpha(1F).setDuration(200L)
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0F).setDuration(200L)
    }

    override fun showError(error: String) {
        dialogFactory.createErrorDialog(error).show()
    }

    /**
     * The exit transition is set here, so it applies to every close of the screen, including the
     * back arrow.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showAccessGranted(accessUntil: Timestamp) {
        findViewById<BrandAwareSwitch>(R.id.grant_access_switch).isChecked = true
        // The subtitle shows the expiry with the device locale's medium date style and short time
        // style.
        findViewById<TextView>(R.id.grant_access_subtitle).text =
            getString(R.string.granted_till, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(accessUntil.toDate()))
    }

    override fun showGrantAccessPromptDialog() {
        dialogFactory.createDialog(
            R.string.dialog_confirmation_title,
            R.string.grant_access
        ).apply {
            text = getString(R.string.accept)
            textSecondary = getString(R.string.decline)

            dialogListener = object : DialogListener.Callback {
                override fun onPositiveClicked(dialog: Dialog?) {
                    with(presenter) {
                        // The saving dialog appears before the PUT with true. The confirmation
                        // dialog is dismissed right after subscribing, not when the response
                        // arrives.
                        view.showSavingDialog()

                        val onSuccess = ShowAccessAction(this)
                        val clubId = grantAccessUseCase.getClientId()
                        grantAccessUseCase.accessStore.apiClient.execute(AccessApiRequestPut(clubId, true))
                            .map(AccessDetailsFromPutResponse<TimestampedResponse, AccessMapper.AccessResult>(grantAccessUseCase))
                            .run(ViewUtils::applySchedulers)
                            .subscribe(ActionSubscriber(onSuccess), ActionSubscriber(ShowErrorMessageAction(this)))
                            .run(subscriptions::add)
                    }
                    dialog?.dismiss()
                }

                override fun onNegativeClicked(dialog: Dialog?) {
                    // Cancelling instead of dismissing fires the cancel listener set below, which
                    // unchecks the switch again.
                    dialog?.cancel()
                }
            }

            // Declining, or any other cancel of the prompt, resets the switch and clears the
            // subtitle.
            setOnCancelListener { presenter.view.showAccessNotGranted() }
        }.run(DescriptionDialog::show)
    }

    override fun showSavingDialog() {
        savingDialog = LoadingDialog(this, R.string.please_wait).also {
            it.color = accent.color
            // The dialog is not cancelable, so the user cannot close it while the request runs;
            // only hideSavingDialog removes it.
            it.setCancelable(false)
            it.show()
        }
    }

    override fun hideSavingDialog() {
        // If no save has started, savingDialog is null and this does nothing.
        savingDialog?.dismiss()
    }

    override fun showRevokeAccessPromptDialog() {
        dialogFactory.createDialog(
            R.string.dialog_confirmation_title,
            R.string.revoke_access
        ).apply {
            // Unlike the grant prompt, the button labels are left as the factory made them and no
            // cancel listener is set, so declining does not change the switch.
            dialogListener = object : DialogListener.Callback {
                override fun onPositiveClicked(dialog: Dialog?) {
                    with(presenter) {
                        view.showSavingDialog()

                        val onSuccess = ShowNoAccessAction(this)
                        val clubId = grantAccessUseCase.getClientId()
                        // Unlike the grant request, the revoke response is not mapped before it
                        // reaches ShowNoAccessAction.
                        grantAccessUseCase.accessStore.apiClient.execute(AccessApiRequestPut(clubId, false))
                            .run(ViewUtils::applySchedulers)
                            .subscribe(ActionSubscriber(onSuccess), ActionSubscriber(ShowErrorMessageAction(this)))
                            .run(subscriptions::add)
                    }
                    dialog?.dismiss()
                }

                override fun onNegativeClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
        }.run(DescriptionDialog::show)
    }

    override fun showAccessNotGranted() {
        findViewById<BrandAwareSwitch>(R.id.grant_access_switch).apply {
            isChecked = false
        }

        // Clearing the subtitle removes the expiry text that showAccessGranted set.
        findViewById<TextView>(R.id.grant_access_subtitle).text = null
    }

    companion object
}
