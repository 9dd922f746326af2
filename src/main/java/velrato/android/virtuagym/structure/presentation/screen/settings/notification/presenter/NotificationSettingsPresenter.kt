/*
 * Holds the user's notification settings as one JSONObject that both fills the screen and becomes
 * the body sent back. attach must come first, since every other method reaches view. onResume
 * checks system notifications and connectivity, then loads on an io thread and fills the screen on
 * the main thread through show. The setters only write keys into that object, and saveInBackend
 * sends a copy by PUT when it has an id, else by POST. Until a load succeeds the object is null,
 * so changes are dropped and nothing is saved.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.android.common.structure.data.api.request.ApiRequest
import app.android.common.structure.data.api.request.JsonApiRequest
import app.network.api.ApiServices
import app.rx.ErrorLogger
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView
import java.util.Locale

/**
 * Loads the user's notification settings from the server, keeps the changes made on the screen
 * and sends them back when the screen is left.
 */
class NotificationSettingsPresenter(private val context: Context) {

    lateinit var view: NotificationSettingsView

    /**
     * Holds only the load; the save's subscription is never added, so unsubscribe does not stop a
     * save already under way.
     */
    private val subscriptions = CompositeSubscription()

    /** The settings as loaded and changed since; null until they have been loaded. */
    private var settings: JSONObject? = null

    fun attach(view: NotificationSettingsView) {
        this.view = view
        view.showReminderSettings()
        view.showVibrateSettingOption()
    }

    fun onResume() {
        // The disabled-notifications banner is decided on every resume, before and regardless of
        // the connection check.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            view.hideNotificationsDisabledError()
        } else {
            view.showNotificationsDisabledError()
        }
        // Offline, no request is made and settings keeps whatever it held from an earlier load.
        if (!isConnected()) {
            view.hideAllNotificationSettings()
            view.showNoConnection()
            return
        }
        view.hideNoConnection()
        view.showLoading()
        // fromCallable turns anything load throws, such as a failed status or bad JSON, into the
        // error branch, which shows the same no-connection state as being offline.
        subscriptions.add(Single.fromCallable { load() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { show(it) }, Action1 { error ->
                    ErrorLogger().call(error)
                    view.hideLoading()
                    view.hideAllNotificationSettings()
                    view.showNoConnection()
                }))
    }

    fun unsubscribe() {
        // clear() rather than unsubscribe(), so a later onResume can add a new load to the same
        // composite.
        subscriptions.clear()
    }

    /** Sends the settings as they are now; nothing is sent before they were loaded. */
    fun saveInBackend() {
        val current = settings ?: return
        // Copying through toString and a new parse gives the io thread its own object, so setters
        // running meanwhile cannot change the body mid-send.
        val body = JSONObject(current.toString())
        // Neither added to subscriptions nor observed on the main thread: the result is discarded
        // and errors only reach ErrorLogger.
        Single.fromCallable { save(body) }
                .subscribeOn(Schedulers.io())
                .subscribe(Action1 { }, ErrorLogger())
    }

    fun setIsNotificationsEnabled(enabled: Boolean) {
        // The push options are shown or hidden even before a load, when put changes nothing.
        put(NOTIFICATIONS, enabled)
        showPushOptions(enabled)
    }

    /**
     * Each setter writes one key into settings and nothing more; the server sees it only at the
     * next saveInBackend.
     */
    fun setVibration(enabled: Boolean) = put(VIBRATE, enabled)
    fun setReminderEnabled(enabled: Boolean) = put(WORKOUT_REMINDER, enabled)
    fun setEventBooking(enabled: Boolean) = put(EVENT_BOOKING, enabled)
    fun setLike(enabled: Boolean) = put(LIKE, enabled)
    fun setCommentOnGroupMessages(enabled: Boolean) = put(COMMENT_GROUP_MESSAGE, enabled)
    fun setCommentOnBlogs(enabled: Boolean) = put(COMMENT_BLOG, enabled)
    fun setCommentOnGroupComment(enabled: Boolean) = put(COMMENT_GROUP_COMMENT, enabled)
    fun setCommentOnBlogComment(enabled: Boolean) = put(COMMENT_BLOG_COMMENT, enabled)
    fun setPrivateMessage(enabled: Boolean) = put(PRIVATE_MESSAGE, enabled)
    fun setNewGroupMessage(enabled: Boolean) = put(NEW_GROUP_MESSAGE, enabled)
    fun setNewFollower(enabled: Boolean) = put(NEW_FOLLOWER, enabled)
    fun setNewProfileMessage(enabled: Boolean) = put(NEW_PROFILE_MESSAGE, enabled)
    fun setAchivement(enabled: Boolean) = put(ACHIEVEMENT, enabled)

    fun setBookedEventsReminderEnabled(enabled: Boolean) {
        put(BOOKED_EVENTS_REMINDER, enabled)
        if (enabled) view.showJoinedEventsReminder() else view.hideJoinedEventsReminder()
    }

    fun clickSettingWorkout() {
        val (hour, minute) = reminderTime()
        view.showWorkoutReminderPopup(hour, minute)
    }

    fun setNewReminder(hour: Int, minute: Int) {
        // Stored with Locale.US so the digits stay ASCII for reminderTime's toIntOrNull, e.g. 7
        // and 5 give "07:05"; the shown text uses the default locale instead.
        put(WORKOUT_REMINDER_TIME, String.format(Locale.US, "%02d:%02d", hour, minute))
        view.setWorkoutReminderText(timeText(hour, minute))
    }

    fun clickJoinedEventsReminderSetting() = view.showJoinedEventsReminderDialog(joinedEventReminder())

    fun setNewJoinedEventReminder(reminder: ReminderInAdvance) {
        put(BOOKED_EVENTS_REMINDER_MINUTES, reminder.minutes)
        view.setBookedEventReminderText(reminder)
    }

    /** The system's notification settings of this app. */
    fun openNotificationSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity, such
        // as an application context.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun show(loaded: JSONObject) {
        // settings is assigned first because reminderTime and joinedEventReminder, called below,
        // read it rather than loaded.
        settings = loaded
        view.hideLoading()
        // Missing keys default to on, except the workout and booked-event reminders, which default
        // to off.
        view.setNotificationsEnabled(loaded.optBoolean(NOTIFICATIONS, true))
        showPushOptions(loaded.optBoolean(NOTIFICATIONS, true))
        view.setVibrationEnabled(loaded.optBoolean(VIBRATE, true))
        view.setWorkoutReminderSetting(loaded.optBoolean(WORKOUT_REMINDER, false))
        val (hour, minute) = reminderTime()
        view.setWorkoutReminderText(timeText(hour, minute))
        view.setBookedEventsReminderSetting(loaded.optBoolean(BOOKED_EVENTS_REMINDER, false))
        view.setBookedEventReminderText(joinedEventReminder())
        view.setEventBookingEnabled(loaded.optBoolean(EVENT_BOOKING, true))
        view.setLikesEnabled(loaded.optBoolean(LIKE, true))
        view.setCommentOnGroupMessagesEnabled(loaded.optBoolean(COMMENT_GROUP_MESSAGE, true))
        view.setCommentOnBlogsEnabled(loaded.optBoolean(COMMENT_BLOG, true))
        view.setCommentOnGroupCommentEnabled(loaded.optBoolean(COMMENT_GROUP_COMMENT, true))
        view.setCommentOnBlogCommentEnabled(loaded.optBoolean(COMMENT_BLOG_COMMENT, true))
        view.setPrivateMessageEnabled(loaded.optBoolean(PRIVATE_MESSAGE, true))
        view.setNewGroupMessageEnabled(loaded.optBoolean(NEW_GROUP_MESSAGE, true))
        view.setNewFollowerEnabled(loaded.optBoolean(NEW_FOLLOWER, true))
        view.setNewMessageOnProfileEnabled(loaded.optBoolean(NEW_PROFILE_MESSAGE, true))
        view.setAchievementEnabled(loaded.optBoolean(ACHIEVEMENT, true))
        view.showAllNotificationSettings()
    }

    private fun showPushOptions(enabled: Boolean) {
        if (enabled) view.showPushNotificationsSettingOptions() else view.hidePushNotificationsSettingOptions()
    }

    private fun put(key: String, value: Any) {
        settings?.put(key, value)
    }

    private fun reminderTime(): Pair<Int, Int> {
        // "07:30" gives 7 and 30; a missing or empty value splits into one empty part and gives 18
        // and 0; "9" gives 9 and 0; non-numbers fall back the same way.
        val parts = (settings?.optString(WORKOUT_REMINDER_TIME, "") ?: "").split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: DEFAULT_REMINDER_HOUR
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return Pair(hour, minute)
    }

    private fun timeText(hour: Int, minute: Int): String = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)

    private fun joinedEventReminder(): ReminderInAdvance =
            ReminderInAdvance.ofMinutes(settings?.optInt(BOOKED_EVENTS_REMINDER_MINUTES, 60) ?: 60)

    private fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null with no network at all, which also counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The stored settings, or an empty set (every default) when the user has none yet. */
    private fun load(): JSONObject {
        val response = client().execute(object : ApiRequest() {
            override fun getUrl(): String = PATH
        }).toBlocking().value()
        // This runs blocking on onResume's io thread; a non-success status throws, so the
        // subscriber's error branch takes over.
        if (!response.isSuccessful) {
            throw IllegalStateException("Notification settings not loaded: " + response.statusCode)
        }
        // The reply must hold a "result" array; only its first object is used, and an empty array
        // gives an empty object, so every default in show applies and the save finds no id.
        val items = JSONObject(response.data).getJSONArray("result")
        return if (items.length() > 0) items.getJSONObject(0) else JSONObject()
    }

    private fun save(body: JSONObject) {
        // A loaded id above 0 updates that record, e.g. id 42 gives a PUT to
        // notification_settings/42; without one the settings go to notification_settings by POST.
        val id = body.optLong("id", 0L)
        client().execute(object : JsonApiRequest() {
            override fun getUrl(): String = if (id > 0L) "$PATH/$id" else PATH
            override fun getMethod(): String = if (id > 0L) "PUT" else "POST"
            override fun getBody(): JSONObject = body
        }).toBlocking().value()
    }

    /**
     * A new ApiServices is built for every load and save, with null as its third argument.
     */
    private fun client() = ApiServices(context, BaseApplication.AppContext.getApiBaseUrl(), null).apiClient

    companion object {
        private const val PATH = "notification_settings"
        private const val DEFAULT_REMINDER_HOUR = 18
        /**
         * These are the JSON keys, read in show and written through put, so the loaded object and
         * the saved body share one shape.
         */
        private const val NOTIFICATIONS = "notifications_enabled"
        private const val VIBRATE = "vibrate"
        private const val WORKOUT_REMINDER = "workout_reminder"
        private const val WORKOUT_REMINDER_TIME = "workout_reminder_time"
        private const val BOOKED_EVENTS_REMINDER = "booked_events_reminder"
        private const val BOOKED_EVENTS_REMINDER_MINUTES = "booked_events_reminder_minutes"
        private const val EVENT_BOOKING = "event_booking"
        private const val LIKE = "like"
        private const val COMMENT_GROUP_MESSAGE = "comment_group_message"
        private const val COMMENT_BLOG = "comment_blog"
        private const val COMMENT_GROUP_COMMENT = "comment_group_comment"
        private const val COMMENT_BLOG_COMMENT = "comment_blog_comment"
        private const val PRIVATE_MESSAGE = "private_message"
        private const val NEW_GROUP_MESSAGE = "new_group_message"
        private const val NEW_FOLLOWER = "new_follower"
        private const val NEW_PROFILE_MESSAGE = "new_profile_message"
        private const val ACHIEVEMENT = "achievement"
    }
}
