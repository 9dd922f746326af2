/*
 * Constants naming the club table and its columns. The remote id lives in the column named id.
 */
package app.android.common.structure.domain.db.club;

/** Names of the club table and its columns. */
public final class ClubTable {
    public static final Companion Companion = new Companion();
    public static final String TABLE = "club";
    public static final String NAME = "name";
    public static final String REMOTE_ID = "id";

    public static final class Companion {
    }
}
