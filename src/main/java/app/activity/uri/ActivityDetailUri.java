/*
 * Builds the request for one activity addressed by id and carries its JSON body. The URL is the
 * activity path plus the id, with the current club and the user's distance and weight units as
 * query parameters, read from preferences on each call.
 */
package app.activity.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.activity.payload.ActivityJsonBody;
import platform.app.common.BaseApplication;
import app.upload.JsonUri;
import org.json.JSONObject;

/**
 * Provides an {@link app.upload.JsonUri} for sending JSON data to the
 * API endpoint of a single activity.
 */
public final class ActivityDetailUri extends JsonUri {

    /**
     * Not final, so the body can be swapped after construction; getBody returns whatever is
     * assigned at call time.
     */
    public ActivityJsonBody body;
    public final long activityId;

    public ActivityDetailUri(@NonNull ActivityJsonBody body, long activityId) {
        this.body = body;
        this.activityId = activityId;
    }

    @NonNull
    @Override
    public String getUrl() {
        // For id 42 with kilometres and kilograms this yields activity/42?act_as_club=<club
        // id>&distance_unit_type=km&weight_unit_type=kg.
        return Uri.parse("activity")
                .buildUpon()
                .appendPath(String.valueOf(activityId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getClubId()))
                .appendQueryParameter("distance_unit_type", BaseApplication.prefs.usesKilometers() ? "km" : "mi")
                .appendQueryParameter("weight_unit_type", BaseApplication.prefs.usesKilograms() ? "kg" : "lbs")
                .build()
                .toString();
    }

    @NonNull
    @Override
    public JSONObject getBody() {
        return body;
    }
}
