// Stand-in for the Kotlin Android Extensions accessors of layout activity_notification_settings (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_notification_settings

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Every read runs findViewById again, unlike the plugin, which stores each found view in a
 * per-activity cache, so repeated reads here each search the view hierarchy.
 */
val Activity.screen_container: LinearLayout get() = findViewById(R.id.screen_container)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.notifications_disabled_text: TextView get() = findViewById(R.id.notifications_disabled_text)
val Activity.no_connection: TextView get() = findViewById(R.id.no_connection)
val Activity.loader: ProgressBar get() = findViewById(R.id.loader)
val Activity.scroll_view: ScrollView get() = findViewById(R.id.scroll_view)
val Activity.notifications_switch: SwitchCompat get() = findViewById(R.id.notifications_switch)
val Activity.vibrate_switch: SwitchCompat get() = findViewById(R.id.vibrate_switch)
val Activity.settings_header_reminders: TextView get() = findViewById(R.id.settings_header_reminders)
val Activity.workout_reminder_container: LinearLayout get() = findViewById(R.id.workout_reminder_container)
val Activity.settings_checkbox_reminder_workout: CheckBox get() = findViewById(R.id.settings_checkbox_reminder_workout)
val Activity.settings_reminder_workout_value: TextView get() = findViewById(R.id.settings_reminder_workout_value)
val Activity.workout_reminder_divider: View get() = findViewById(R.id.workout_reminder_divider)
val Activity.settings_checkbox_reminder_booked_events: CheckBox get() = findViewById(R.id.settings_checkbox_reminder_booked_events)
val Activity.joined_event_reminder_container: LinearLayout get() = findViewById(R.id.joined_event_reminder_container)
val Activity.settings_reminder_booked_events: TextView get() = findViewById(R.id.settings_reminder_booked_events)
val Activity.push_checkboxes: LinearLayout get() = findViewById(R.id.push_checkboxes)
val Activity.notification_header_schedule: TextView get() = findViewById(R.id.notification_header_schedule)
val Activity.checkbox_schedule_event: CheckBox get() = findViewById(R.id.checkbox_schedule_event)
val Activity.checkbox_like: CheckBox get() = findViewById(R.id.checkbox_like)
val Activity.checkbox_social_comments_group_messages: CheckBox get() = findViewById(R.id.checkbox_social_comments_group_messages)
val Activity.checkbox_social_comments_blog: CheckBox get() = findViewById(R.id.checkbox_social_comments_blog)
val Activity.checkbox_social_comments_group_messages_comment: CheckBox get() = findViewById(R.id.checkbox_social_comments_group_messages_comment)
val Activity.checkbox_social_comments_blog_comment: CheckBox get() = findViewById(R.id.checkbox_social_comments_blog_comment)
val Activity.checkbox_social_private_message: CheckBox get() = findViewById(R.id.checkbox_social_private_message)
val Activity.checkbox_social_new_group_message: CheckBox get() = findViewById(R.id.checkbox_social_new_group_message)
val Activity.checkbox_social_follower: CheckBox get() = findViewById(R.id.checkbox_social_follower)
val Activity.checkbox_social_new_profile_message: CheckBox get() = findViewById(R.id.checkbox_social_new_profile_message)
val Activity.checkbox_social_achievement: CheckBox get() = findViewById(R.id.checkbox_social_achievement)
