package app.core.lib.domain.model.coachplan;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class CoachPlanDataMapper {
}
