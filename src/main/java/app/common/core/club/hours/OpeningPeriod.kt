package app.common.core.club.hours

import java.io.Serializable

/** One opening period of a club: the day and its start and end times as the server writes them. */
data class OpeningPeriod(val day: Int, val start: String, val end: String) : Serializable
