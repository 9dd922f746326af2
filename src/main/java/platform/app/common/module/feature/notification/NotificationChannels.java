/*
 * Each constant carries a fixed channel id string, returned unchanged by getNotificationChannel.
 * WORKOUT's id is workout_reminder, not its constant name.
 */
package platform.app.common.module.feature.notification;

/** Notification channels whose ids other parts post to; the Application creates them. */
public enum NotificationChannels {
    WORKOUT("workout_reminder"),
    CLASS_REMINDER("class_reminder");

    private final String notificationChannel;

    NotificationChannels(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }
}
