/*
 * Describes the update request for one notification: the path is notification/ followed by its id,
 * and the body is the NotificationData itself.
 */
package app.network.notifications.request;

import org.json.JSONObject;

import app.network.notifications.body.NotificationData;
import app.upload.UploadRequest;

/**
 * Sends one notification's read and clicked state.
 */
public class DirtyNotificationRequest extends UploadRequest {
    public final NotificationData data;

    public DirtyNotificationRequest(NotificationData data) {
        this.data = data;
    }

    @Override
    public String buildUrl() {
        // An id of 12 gives the path notification/12.
        return "notification/" + data.id;
    }

    @Override
    public JSONObject body() {
        return data;
    }
}
