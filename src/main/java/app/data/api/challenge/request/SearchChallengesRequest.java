/*
 * An upload request whose url carries the search and paging values.
 */
package app.data.api.challenge.request;

import android.net.Uri;

import app.upload.UploadRequest;

/**
 * Searches the club's challenges by name: page (from 1) of maxResults challenges.
 */
public class SearchChallengesRequest extends UploadRequest {
    public final String query;
    public final int page;
    public final long clubId;
    public final int userId;
    public final int maxResults;

    public SearchChallengesRequest(String query, int page, long clubId, int userId, int maxResults) {
        this.query = query;
        this.page = page;
        this.clubId = clubId;
        this.userId = userId;
        this.maxResults = maxResults;
    }

    @Override
    public String buildUrl() {
        // The page becomes a zero-based offset: page 3 with maxResults 20 gives
        // offset=40&limit=20, and page 1 gives offset 0; Uri.encode escapes the query, so a space
        // becomes %20.
        return "club/" + clubId + "/challenge?user_id=" + userId + "&search=" + Uri.encode(query)
                + "&offset=" + (page - 1) * maxResults + "&limit=" + maxResults;
    }
}
