package app.clubdetail.openinghours

import app.common.core.club.hours.OpeningPeriod
import java.io.Serializable

/** A club's opening periods with its free-text notes. */
data class ClubOpeningHours(val periods: List<OpeningPeriod>, val notes: String?) : Serializable
