/*
 * Runs the notification settings screen as a passive view whose presenter holds all logic and
 * state. onCreate inflates the layout, injects the presenter and dialog factory, and wires every
 * switch and checkbox to a matching presenter setter. Only then does it attach itself, after which
 * the presenter drives the screen through the NotificationSettingsView callbacks: ticking boxes,
 * toggling sections, and showing loading, no-connection or disabled states. onResume forwards to
 * the presenter, and onPause saves to the backend before unsubscribing. Reminder times come from a
 * nested time-picker DialogFragment, and the advance reminder comes from a selection dialog
 * listing every ReminderInAdvance value.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.viewutils.gone as hide
import velrato.android.common.structure.domain.extensions.setOnClick
import velrato.android.common.structure.domain.extensions.setupCheckbox
import app.ui.viewutils.show
import velrato.android.common.structure.insets.WindowInsetsListener
import velrato.android.common.structure.presentation.base.BaseActivity
import app.common.dialog.text.DialogFactory
import velrato.android.common.ui.dialog.list.SelectionDialog
import app.di.ComponentProvider
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_notification_settings.*

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsView {

    @Inject
    lateinit var presenter: NotificationSettingsPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)

        ComponentProvider.getComponent(this).inject(this)

        toolbar.setTitle(R.string.notifications)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
        scroll_view.setOnApplyWindowInsetsListener(WindowInsetsListener(scroll_view))

        // These checkbox listeners stay attached when the presenter later sets isChecked.
        // CompoundButton calls its listener whenever a programmatic change actually flips the
        // state, so such updates are echoed back into the matching presenter setter.
        vibrate_switch.setOnCheckedChangeListener { _, isChecked -> presenter.setVibration(isChecked) }

        settings_checkbox_reminder_workout.setupCheckbox()
        settings_checkbox_reminder_workout.setOnCheckedChangeListener { _, isChecked ->
            presenter.setReminderEnabled(isChecked)
        }
        settings_checkbox_reminder_booked_events.setupCheckbox()
        settings_checkbox_reminder_booked_events.setOnCheckedChangeListener { _, isChecked ->
            presenter.setBookedEventsReminderEnabled(isChecked)
        }
        checkbox_schedule_event.setOnCheckedChangeListener { _, isChecked -> presenter.setEventBooking(isChecked) }
        checkbox_like.setOnCheckedChangeListener { _, isChecked -> presenter.setLike(isChecked) }
        checkbox_social_comments_group_messages.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnGroupMessages(isChecked)
        }
        checkbox_social_comments_blog.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnBlogs(isChecked)
        }
        checkbox_social_comments_group_messages_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnGroupComment(isChecked)
        }
        checkbox_social_comments_blog_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.setCommentOnBlogComment(isChecked)
        }
        checkbox_social_private_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPrivateMessage(isChecked)
        }
        checkbox_social_new_group_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewGroupMessage(isChecked)
        }
        checkbox_social_follower.setOnCheckedChangeListener { _, isChecked -> presenter.setNewFollower(isChecked) }
        checkbox_social_new_profile_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.setNewProfileMessage(isChecked)
        }
        checkbox_social_achievement.setOnCheckedChangeListener { _, isChecked -> presenter.setAchivement(isChecked) }

        workout_reminder_container.setOnClickListener { presenter.clickSettingWorkout() }
        joined_event_reminder_container.setOnClickListener { presenter.clickJoinedEventsReminderSetting() }
        // Tapping the "notifications disabled" message asks the presenter to open the notification
        // settings.
        notifications_disabled_text.setOnClick {
            presenter.openNotificationSettings()
        }

        // Attaching last means every view and listener already exists when the presenter starts
        // pushing state into the screen.
        presenter.attach(this)
    }

    override fun onPause() {
        super.onPause()
        // Changes are sent to the backend before the presenter drops its subscriptions, so the
        // save is started while the presenter is still subscribed.
        presenter.saveInBackend()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    // Opens the picker at the given time and routes the chosen hour and minute to setNewReminder.
    // The "timePicker" tag is the fragment's name in the support fragment manager.
    override fun showWorkoutReminderPopup(hour: Int, minute: Int) {
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setHour(hour)
        timePickerFragment.setMinute(minute)
        timePickerFragment.setListener(TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            presenter.setNewReminder(hour, minute)
        })

        timePickerFragment.show(supportFragmentManager, "timePicker")
    }

    override fun hideJoinedEventsReminder() {
        // The divider is only touched when the workout container is visible; otherwise it keeps
        // whatever visibility it already had.
        if (workout_reminder_container.isVisible) {
            workout_reminder_divider.hide()
        }
        joined_event_reminder_container.hide()
    }

    override fun showJoinedEventsReminder() {
        // The workout container is shown first, so the visibility check below sees its updated
        // state and the divider appears alongside it.
        workout_reminder_container.show()
        joined_event_reminder_container.show()
        if (workout_reminder_container.isVisible) {
            workout_reminder_divider.show()
        }
    }

    override fun showJoinedEventsReminderDialog(selectedReminder: ReminderInAdvance) {
        val title = getString(R.string.joined_event_reminder)
        // The options follow enum declaration order, so a list index equals the value's position
        // in values(). The same array maps a picked index back to a value and finds the
        // preselected index. For example, if selectedReminder is the third declared value, index 2
        // starts selected, and picking index 0 sends the first declared value to the presenter.
        val values = ReminderInAdvance.values()
        val options = ArrayList<String>(values.size)
        values.forEach { options.add(it.toDisplayableString(this)) }
        dialogFactory.createSelectionDialog(title, options, object : SelectionDialog.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                presenter.setNewJoinedEventReminder(ReminderInAdvance.values()[index])
            }
        }, ReminderInAdvance.values().indexOf(selectedReminder))
                .show()
    }

    override fun showReminderSettings() {
        workout_reminder_container.show()
        settings_header_reminders.show()
    }

    override fun showLoading() {
        loader.show()
    }

    override fun hideLoading() {
        loader.hide()
    }

    // Hides the workout reminder row together with the reminders header, mirroring
    // showReminderSettings.
    override fun hideReminderSettings() {
        workout_reminder_container.hide()
        settings_header_reminders.hide()
    }

    override fun setWorkoutReminderText(text: String) {
        settings_reminder_workout_value.text = text
    }

    // The label comes from the enum value itself, rendered with this activity as the context.
    override fun setBookedEventReminderText(bookedEventReminder: ReminderInAdvance) {
        settings_reminder_booked_events.text = bookedEventReminder.toDisplayableString(this)
    }

    override fun setWorkoutReminderSetting(enabledWorkoutReminder: Boolean) {
        settings_checkbox_reminder_workout.isChecked = enabledWorkoutReminder
    }

    override fun setBookedEventsReminderSetting(enabled: Boolean) {
        settings_checkbox_reminder_booked_events.isChecked = enabled
    }

    override fun setCommentOnGroupMessagesEnabled(enabled: Boolean) {
        checkbox_social_comments_group_messages.isChecked = enabled
    }

    override fun setCommentOnBlogsEnabled(enabled: Boolean) {
        checkbox_social_comments_blog.isChecked = enabled
    }

    override fun setCommentOnGroupCommentEnabled(enabled: Boolean) {
        checkbox_social_comments_group_messages_comment.isChecked = enabled
    }

    override fun setCommentOnBlogCommentEnabled(enabled: Boolean) {
        checkbox_social_comments_blog_comment.isChecked = enabled
    }

    override fun setPrivateMessageEnabled(enabled: Boolean) {
        checkbox_social_private_message.isChecked = enabled
    }

    override fun setNewGroupMessageEnabled(enabled: Boolean) {
        checkbox_social_new_group_message.isChecked = enabled
    }

    override fun setNewFollowerEnabled(enabled: Boolean) {
        checkbox_social_follower.isChecked = enabled
    }

    override fun setNewMessageOnProfileEnabled(enabled: Boolean) {
        checkbox_social_new_profile_message.isChecked = enabled
    }

    override fun setEventBookingEnabled(enabled: Boolean) {
        checkbox_schedule_event.isChecked = enabled
    }

    override fun setAchievementEnabled(enabled: Boolean) {
        checkbox_social_achievement.isChecked = enabled
    }

    override fun setVibrationEnabled(enabled: Boolean) {
        vibrate_switch.isChecked = enabled
    }

    override fun setLikesEnabled(enabled: Boolean) {
        checkbox_like.isChecked = enabled
    }

    // The listener is removed before setting the state and reattached afterwards. Without this, a
    // presenter-driven update would call setIsNotificationsEnabled as if the user had flipped the
    // switch. Unlike the checkboxes, this switch gets no listener in onCreate, so user toggles
    // reach the presenter only after the first call here.
    override fun setNotificationsEnabled(enabled: Boolean) {
        notifications_switch.setOnCheckedChangeListener(null)
        notifications_switch.isChecked = enabled
        notifications_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setIsNotificationsEnabled(isChecked)
        }
    }

    override fun showVibrateSettingOption() {
        vibrate_switch.show()
    }

    override fun hideVibrateSettingOption() {
        vibrate_switch.hide()
    }

    override fun showPushNotificationsSettingOptions() {
        push_checkboxes.show()
    }

    override fun hidePushNotificationsSettingOptions() {
        push_checkboxes.hide()
    }

    override fun showAllNotificationSettings() {
        scroll_view.show()
    }

    override fun hideAllNotificationSettings() {
        scroll_view.hide()
    }

    override fun showNoConnection() {
        no_connection.show()
    }

    override fun hideNoConnection() {
        no_connection.hide()
    }

    override fun showNotificationsDisabledError() {
        notifications_disabled_text.show()
    }

    override fun hideNotificationsDisabledError() {
        notifications_disabled_text.hide()
    }

    // Every way of leaving the screen through finish plays the slide-out-to-the-right transition
    // pair.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // Removes both the schedule header and its only checkbox, so no empty section is left.
    override fun hideScheduleSettings() {
        notification_header_schedule.hide()
        checkbox_schedule_event.hide()
    }

    // Hour, minute and listener live only in fields and are not written to arguments or saved
    // state; a recreated fragment's dialog restores its own time, and the picked time goes to the
    // screen's presenter.
    class TimePickerFragment : DialogFragment() {

        /**
         * These default to 0, so a dialog built before the setters run opens at 00:00.
         */
        private var hour: Int = 0
        private var minute: Int = 0
        private lateinit var listener: TimePickerDialog.OnTimeSetListener

        fun setHour(hour: Int) {
            this.hour = hour
        }

        fun setMinute(minute: Int) {
            this.minute = minute
        }

        fun setListener(listener: TimePickerDialog.OnTimeSetListener) {
            this.listener = listener
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A fragment recreated by the FragmentManager never gets setListener called. In that
            // case the fallback sends the picked time to the host activity's presenter, which
            // requires the host to be a NotificationSettingsActivity.
            if (!::listener.isInitialized) listener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                (activity as NotificationSettingsActivity).presenter.setNewReminder(hour, minute)
            }
            // The 12- or 24-hour clock follows the device's time format setting, read through the
            // host activity.
            return TimePickerDialog(context, listener, hour, minute,
                    DateFormat.is24HourFormat(activity))
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    companion object

}
