/*
 * Plain mutable holder for one user's ranking entry: position, change since start with its unit,
 * and identity.
 */
package velrato.android.virtuagym.db;

/**
 * A user's place in a challenge's ranking, as the API gives it.
 */
public class RankedUser {
    public String difSinceStart;
    public boolean inProgress;
    public int ranking;
    public String unit;
    public String userAvatar;
    public String userDisplayname;
    public int userId;
}
