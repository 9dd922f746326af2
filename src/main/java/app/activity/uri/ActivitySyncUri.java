package app.activity.uri;

import android.net.Uri;

import androidx.annotation.IntRange;

import app.sync2.ClubType;
import app.model.sync.ClubTypeUpdater;
import app.upload.SimpleUri;

/**
 * Provides the URI for doing requests to the /activity API endpoint.
 */
public class ActivitySyncUri extends SimpleUri {

    /**
     * Specifies the page number that should be synced.
     */
    public Integer page;

    /**
     * Specifies the number of entries that should be delivered at once.
     */
    public Integer maxResults;

    /**
     * Values below 1 are clamped to 1, so page 0 with size 0 requests page 1 with size 1.
     */
    public ActivitySyncUri(@IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.page = page;
        this.maxResults = maxResults;

        if (page < 1) {
            this.page = 1;
        }
        if (maxResults < 1) {
            this.maxResults = 1;
        }
    }

    @Override
    public String getUrl() {
        final String timestamp = String.valueOf(getLastSyncTimestamp());
        Uri uri = Uri.parse("activity").buildUpon().appendQueryParameter("sync_from", timestamp).build();

        // The fields are public and may be set to null later; then only sync_from is sent, without
        // paging parameters.
        final boolean pageIsDefined = page != null && maxResults != null;
        if (pageIsDefined) {
            uri = uri.buildUpon()
                    .appendQueryParameter("max_results", String.valueOf(maxResults))
                    .appendQueryParameter("page", String.valueOf(page))
                    .build();
        }

        return uri.toString();
    }

    /**
     * Last sync point for ClubType.ACTIVITY in seconds. The class and method are not final, so a
     * subclass can override this.
     */
    public long getLastSyncTimestamp() {
        return ClubTypeUpdater.timestampFor(ClubType.ACTIVITY).getSeconds();
    }

}
