package app.core.lib.domain.model.coachsocial;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class CoachSocialDataMapper {
}
