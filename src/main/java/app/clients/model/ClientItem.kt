/*
 * Lets list rows of any kind expose the CoachClient they display.
 */
package app.clients.model

import app.coach.client.model.CoachClient

/**
 * A row of a client list: the client it shows.
 */
interface ClientItem {
    val client: CoachClient
}
