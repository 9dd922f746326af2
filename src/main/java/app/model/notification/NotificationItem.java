/*
 * An immutable snapshot of one notification. Marking it read, clicked or archived means building a
 * new item with the other five values copied over, because no field can change.
 */
package app.model.notification;

/**
 * A notification for the user, with the state they gave it: read, clicked, archived.
 */
public class NotificationItem {
    public final long id;
    public final String message;
    public final long timestamp;
    public final boolean isRead;
    public final boolean isClicked;
    public final boolean isArchived;

    public NotificationItem(long id, String message, long timestamp, boolean isRead, boolean isClicked, boolean isArchived) {
        this.id = id;
        this.message = message;
        this.timestamp = timestamp;
        this.isRead = isRead;
        this.isClicked = isClicked;
        this.isArchived = isArchived;
    }
}
