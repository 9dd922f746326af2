/*
 * Runs the coach account tab. onViewCreated builds a ProfilePickerPresenter by hand. A tap on the
 * profile image starts the picker with the presenter as callback, and the picked image comes back
 * through onActivityResult. Each resume tracks the tab and checks the network, and each pause
 * clears the presenter's subscriptions. The presenter reports back through hideProgress,
 * showContent, showError and showNoConnection, all of which tolerate a missing view.
 */
package app.coach.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.common.data.model.network.ContextHolder
import app.di.ComponentProvider
import app.image.BitmapScaler
import app.profile.image.ProfileImageClicks
import app.profile.image.UserProfileImageInteractor
import app.profile.picker.ProfileImagePicker
import app.profilepicker.ui.NetworkCheckAction
import app.profilepicker.ui.ProfileImageCallback
import app.profilepicker.ui.ProfilePickerPresenter
import i.a.a.a.a.a.b.birthday.BirthdayPickerActivity
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The coach home's account tab: the coach's profile picture (tap to pick, resize and upload a
 * new one; without a network it says so) and the way to the birthday.
 */
class CoachAccountFragment : Fragment(), ProfilePickerPresenter.ProfilePickerView {

    lateinit var presenter: ProfilePickerPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_coach_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = ComponentProvider.getComponent(this)
        presenter = ProfilePickerPresenter().apply {
            this.view = this@CoachAccountFragment
            bitmapResizer = BitmapScaler()
            analyticsInteractor = component.analyticsTracker()
            navigator = component.navigator()
            networkDetector = ContextHolder().apply { context = requireContext().applicationContext }
            profilePickerBus = ProfileImageClicks()
            profilePicker = ProfileImagePicker(requireActivity())
            userProfileImageInteractor = UserProfileImageInteractor()
        }
        view.findViewById<ImageView>(R.id.coach_profile_image).setOnClickListener {
            // The presenter is the picker's callback, and through ProfileImageCallback it also
            // receives the result.
            presenter.profilePicker.pickImage(presenter)
        }
        view.findViewById<View>(R.id.coach_birthday).setOnClickListener {
            startActivity(Intent(requireContext(), BirthdayPickerActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.trackHomeAccountOpened()
        // The network check runs on every resume, with a null argument.
        NetworkCheckAction<Any>(presenter).call(null)
    }

    override fun onPause() {
        super.onPause()
        // Pending presenter work is dropped while paused; onResume starts a fresh check.
        presenter.subscriptions.clear()
    }

    @Deprecated("The picker's result comes back here.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker returns false for requests it does not own, and only those go to super.
        if (!presenter.profilePicker.onActivityResult(requestCode, resultCode, data, ProfileImageCallback(presenter))) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reads the profile from the component on each call rather than keeping it.
     */
    override fun isProfileComplete(): Boolean = ComponentProvider.getComponent(this).userDetails().isProfileComplete

    override fun hideProgress() {
        // view is null after onDestroyView, so a late callback does nothing.
        view?.findViewById<View>(R.id.coach_account_progress)?.visibility = View.GONE
    }

    override fun showContent() {
        message(0)
    }

    override fun showError() {
        message(R.string.me_upload_failed)
    }

    override fun showNoConnection() {
        message(R.string.no_connection)
    }

    private fun message(text: Int) {
        view?.findViewById<android.widget.TextView>(R.id.coach_account_message)?.apply {
            // 0 means no message: showContent passes 0, which hides the view and keeps its old
            // text.
            visibility = if (text == 0) View.GONE else View.VISIBLE
            if (text != 0) setText(text)
        }
    }
}
