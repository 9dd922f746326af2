package app.clubdetail.services

import java.io.Serializable

/** One service of a club: its icon URL and its text. */
data class ClubService(val iconUrl: String, val text: String) : Serializable
