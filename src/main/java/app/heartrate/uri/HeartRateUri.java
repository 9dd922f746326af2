package app.heartrate.uri;

import app.upload.SimpleUri;

import java.util.Locale;

/**
 * Provides the URI for doing calls to the heart rate endpoint.
 */
public class HeartRateUri extends SimpleUri {

    public final long activityId;

    public HeartRateUri(long activityId) {
        this.activityId = activityId;
    }

    /**
     * Path only. Unlike HeartRateJsonUri, no act_as_club parameter is added.
     */
    @Override
    public String getUrl() {
        return String.format(Locale.ENGLISH, "activity/%s/heart_rate", activityId);
    }
}
