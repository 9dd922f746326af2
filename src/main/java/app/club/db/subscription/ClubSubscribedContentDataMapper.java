package app.club.db.subscription;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class ClubSubscribedContentDataMapper {
}
