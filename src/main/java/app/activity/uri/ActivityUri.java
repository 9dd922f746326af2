/*
 * Builds the URL for one stored activity from its remote id and the current club id.
 */
package app.activity.uri;

import android.net.Uri;

import activity.planning.sync.Activity;
import platform.app.common.BaseApplication;
import app.upload.BaseUri;

/**
 * Provides the URI for doing calls to the activity endpoint.
 */
public final class ActivityUri extends BaseUri {

    public final Activity activity;

    public ActivityUri(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // The id and the club are read when getUrl runs, so later changes to either show up in the
        // URL.
        return Uri.parse("activity")
                .buildUpon()
                .appendPath(String.valueOf(activity.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(BaseApplication.prefs.getClubId()))
                .build()
                .toString();
    }
}
