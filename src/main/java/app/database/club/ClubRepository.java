package app.database.club;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class ClubRepository {
}
