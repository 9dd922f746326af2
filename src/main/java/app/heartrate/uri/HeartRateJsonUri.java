/*
 * Builds the heart rate upload request for one activity: the URL takes the activity id from the
 * request, and the request object itself is the JSON body.
 */
package app.heartrate.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import platform.app.common.BaseApplication;
import app.heartrate.request.HeartRateRequest;
import app.upload.BaseJsonUri;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Provides an {@link app.upload.BaseJsonUri} for sending JSON data to the
 * heart rate API endpoint of an activity.
 */
public final class HeartRateJsonUri extends BaseJsonUri {

    public final HeartRateRequest request;

    public HeartRateJsonUri(@NonNull HeartRateRequest request) {
        this.request = request;
    }

    @NonNull
    @Override
    public String getUrl() {
        // Locale.ENGLISH keeps the id formatting independent of the device locale, so id 7 always
        // gives activity/7/heart_rate.
        String path = String.format(Locale.ENGLISH, "activity/%s/heart_rate", request.activityId);
        // The club id is read from preferences on every call, not fixed at construction.
        long clubId = BaseApplication.prefs.getClubId();
        return Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(clubId))
                .build()
                .toString();
    }

    @NonNull
    @Override
    public JSONObject getBody() {
        // The request object is itself the JSON object that gets sent.
        return request;
    }
}
