package app.caltador.list

import app.coach.client.model.CoachClient

/**
 * A client row of the coach's client list.
 */
class CoachClientItem(val client: CoachClient, val selected: Boolean = false)
