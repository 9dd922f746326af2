/*
 * An upload request defined only by the url built from its user id.
 */
package app.data.api.challenge.request;

import app.upload.UploadRequest;

/**
 * The challenges the user joined, in any club.
 */
public class JoinedUserChallengesRequest extends UploadRequest {
    public final int userId;

    public JoinedUserChallengesRequest(int userId) {
        this.userId = userId;
    }

    @Override
    public String buildUrl() {
        // For example, userId 5 gives user/5/challenge.
        return "user/" + userId + "/challenge";
    }
}
