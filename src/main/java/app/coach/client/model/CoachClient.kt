/*
 * Holds one client's ids and names; fullName joins the names.
 */
package app.coach.client.model

/**
 * A client of the coach, one row of the coach_client table.
 */
data class CoachClient(
        val userId: Long,
        val memberId: Long,
        val clubId: Long,
        val firstName: String,
        val lastName: String
) {
    /**
     * Trim removes the gap when a part is empty, so "Ann" and "" give "Ann".
     */
    val fullName: String
        get() = "$firstName $lastName".trim()
}
