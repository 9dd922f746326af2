/*
 * Exactly one is chosen; CoachSurveyPresenter holds it as nullable, with null meaning not answered
 * yet.
 */
package app.fitness.pro.module.structure.presentation.screen.coach.register.model

/** How many clients a new coach has, in the order the survey shows the choices. */
enum class ClientsOption {
    CLIENTS_0_TILL_3,
    CLIENTS_4_TILL_10,
    CLIENTS_11_TILL_20,
    CLIENTS_MORE_THAN_20
}
