package app.clubdetail.contact

import java.io.Serializable

/** How to reach a club: name, logo, brand colour and contact channels; isUserClub marks the user's own club. */
data class ClubContact(
    val clubId: Long,
    val name: String?,
    val logoUrl: String?,
    val gradientColor: Int?,
    val email: String?,
    val website: String?,
    val phone: String?,
    val fbPage: String?,
    val isUserClub: Boolean
) : Serializable
