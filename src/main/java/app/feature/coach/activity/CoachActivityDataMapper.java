package app.feature.coach.activity;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class CoachActivityDataMapper {
}
