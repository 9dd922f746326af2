/*
 * Holds only the cursor mapper that turns notification rows into NotificationItem objects.
 */
package app.repository.notifications;

import app.feature.tracking.model.AbstractMapper;
import app.model.notification.NotificationItem;

/**
 * Reads the notifications whose state is waiting to be sent.
 */
public class DirtyNotificationsRepository {
    public AbstractMapper.CursorMapper<NotificationItem> cursorMapper;
}
