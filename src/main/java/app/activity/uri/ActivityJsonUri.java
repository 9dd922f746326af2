package app.activity.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.activity.payload.ActivityJsonBody;
import platform.app.common.BaseApplication;
import app.upload.JsonUri;
import org.json.JSONObject;

/**
 * Provides an {@link app.upload.JsonUri} for sending JSON data to the
 * API endpoint for creating and updating Activities.
 */
public final class ActivityJsonUri extends JsonUri {

    /**
     * Sent unchanged as the request body.
     */
    public final ActivityJsonBody body;

    public ActivityJsonUri(@NonNull ActivityJsonBody body) {
        this.body = body;
    }

    /**
     * Unlike ActivityDetailUri, no activity id is added to the path. The club id is read from
     * prefs on each call.
     */
    @NonNull
    @Override
    public String getUrl() {
        return Uri.parse("activity")
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getClubId()))
                .build()
                .toString();
    }

    @NonNull
    @Override
    public JSONObject getBody() {
        return body;
    }
}
