/*
 * Immutable pair of a client's user id and name. isValid needs a positive id, so 0 or a negative
 * id fails.
 */
package app.model.coach;

/**
 * The coach's selected client: their user id and name.
 */
public class ClientInfo {
    public final long userId;
    public final String username;

    public ClientInfo(long userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    /** A client is only usable with a user id. */
    public boolean isValid() {
        return userId > 0;
    }
}
