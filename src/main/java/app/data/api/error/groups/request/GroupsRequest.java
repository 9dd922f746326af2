/*
 * An upload request defined only by the url built from its user id.
 */
package app.data.api.error.groups.request;

import app.upload.UploadRequest;

/**
 * Reads the groups the user joined.
 */
public class GroupsRequest extends UploadRequest {
    public final long userId;

    public GroupsRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public String buildUrl() {
        // For example, userId 7 gives user/7/groups.
        return "user/" + userId + "/groups";
    }
}
