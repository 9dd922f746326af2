package app.coachclients.list

import app.clients.model.ClientItem
import app.coach.client.model.CoachClient

/**
 * A client row of the coach's client list.
 */
class CoachClientItem(override val client: CoachClient, val selected: Boolean = false) : ClientItem
