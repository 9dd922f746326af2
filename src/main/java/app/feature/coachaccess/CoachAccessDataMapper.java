package app.feature.coachaccess;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class CoachAccessDataMapper {
}
