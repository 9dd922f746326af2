/*
 * Immutable value holding one group message: its server id, its group, the poster's name and the
 * text, all fixed at construction.
 */
package app.android.common.structure.domain.model.message;

/**
 * A message posted in a group.
 */
public class GroupMessage {
    public final long remoteId;
    public final int groupId;
    public final String userName;
    public final String message;

    public GroupMessage(long remoteId, int groupId, String userName, String message) {
        this.remoteId = remoteId;
        this.groupId = groupId;
        this.userName = userName;
        this.message = message;
    }
}
