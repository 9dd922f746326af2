package app.clubdetail.services

import java.io.Serializable

/** The services a club offers. */
data class ClubServices(val services: List<ClubService>) : Serializable
