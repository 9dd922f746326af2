package app.user;

/**
 * The few fields of a user that lists of users show.
 */
public class UserCompact {
    public final int userId;
    public final String name;
    public final String avatar;

    public UserCompact(int userId, String name, String avatar) {
        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
    }
}
