/*
 * Plain mutable holder for one comment's text, id, timestamp and author identity.
 */
package velrato.android.virtuagym.db;

/**
 * A comment on a stream post, as the API gives it.
 */
public class Comment {
    public String comment;
    public int commentId;
    public int timestamp;
    public String userAvatar;
    public String userDisplayname;
    public int userId;
}
