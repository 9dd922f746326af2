/*
 * Builds the general activity definition sync URL from that type's last sync time.
 */
package app.activitydefinition.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.sync2.ClubType;
import app.model.sync.ClubTypeUpdater;
import app.upload.SimpleUri;

/**
 * Provides the URI for doing requests to the activity/definition API endpoint.
 */
public final class ActivityDefinitionUri extends SimpleUri {

    @NonNull
    @Override
    public String getUrl() {
        // The stored sync time is sent in whole seconds; a value of 1500 gives
        // activity/definition?sync_from=1500.
        final String timestamp = String.valueOf(ClubTypeUpdater.timestampFor(ClubType.ACTIVITY_DEFINITION).getSeconds());
        return Uri.parse("activity/definition")
                .buildUpon()
                .appendQueryParameter("sync_from", timestamp)
                .build()
                .toString();
    }
}
