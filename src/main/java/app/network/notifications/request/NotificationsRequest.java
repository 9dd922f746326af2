/*
 * Builds the notification fetch path with a sync_from query parameter that holds the last
 * notification sync time in seconds; the url is all this request overrides.
 */
package app.network.notifications.request;

import android.net.Uri;

import app.model.sync.ClubTypeUpdater;
import app.sync.action.SocialUpdateType;
import app.upload.UploadRequest;

/**
 * Reads the user's notifications changed since the last notification sync.
 */
public class NotificationsRequest extends UploadRequest {

    @Override
    public String buildUrl() {
        // The timestamp is read on every buildUrl call, so a request built earlier still uses the
        // latest sync time; 1000 seconds gives notification?sync_from=1000.
        return Uri.parse("notification").buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(ClubTypeUpdater.timestampFor(SocialUpdateType.NOTIFICATION).getSeconds()))
                .build().toString();
    }
}
