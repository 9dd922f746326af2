/*
 * Builds the JSON body for one notification update with is_read and is_clicked flags; the id is
 * kept as a field for the request path and is not put in the JSON.
 */
package app.network.notifications.body;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of one notification as sent to the API: whether it was read and clicked.
 */
public class NotificationData extends JSONObject {
    public final long id;

    public NotificationData(long id, boolean isRead, boolean isClicked) {
        this.id = id;
        try {
            put("is_read", isRead);
            put("is_clicked", isClicked);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
