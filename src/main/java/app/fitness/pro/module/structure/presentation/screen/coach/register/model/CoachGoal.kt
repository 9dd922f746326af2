/*
 * Several may be chosen; CoachSurveyPresenter keeps them in a set, so each goal counts once.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.register.model

/** What a new coach wants to use the app for. */
enum class CoachGoal {
    EXERCISE_COACHING,
    NUTRITION_COACHING,
    PROGRESS_TRACKING,
    CLIENT_COMMUNICATION,
    SCHEDULING,
    PAYMENTS
}
