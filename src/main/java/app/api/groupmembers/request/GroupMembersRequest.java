/*
 * A request whose URL names the group and carries the user id and the paging window: group 5, user
 * 7, offset 20 and limit 20 give group/5/member?user_id=7&offset=20&limit=20.
 */
package app.api.groupmembers.request;

import app.upload.UploadRequest;

/**
 * Reads a page of a group's members, as seen by the user.
 */
public class GroupMembersRequest extends UploadRequest {
    public final int groupId;
    public final int userId;
    public final int offset;
    public final int limit;

    public GroupMembersRequest(int groupId, int userId, int offset, int limit) {
        this.groupId = groupId;
        this.userId = userId;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public String buildUrl() {
        return "group/" + groupId + "/member?user_id=" + userId + "&offset=" + offset + "&limit=" + limit;
    }
}
