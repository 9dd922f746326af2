/*
 * An upload request defined only by the url built from its two ids.
 */
package app.data.api.challenge.request;

import app.upload.UploadRequest;

/**
 * The challenges the user joined in the club.
 */
public class JoinedChallengesRequest extends UploadRequest {
    public final int userId;
    public final long clubId;

    public JoinedChallengesRequest(int userId, long clubId) {
        this.userId = userId;
        this.clubId = clubId;
    }

    @Override
    public String buildUrl() {
        // For example, clubId 12 and userId 5 give club/12/user/5/challenge.
        return "club/" + clubId + "/user/" + userId + "/challenge";
    }
}
