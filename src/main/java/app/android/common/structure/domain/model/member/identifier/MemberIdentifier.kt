/*
 * Pairs a member id value of any type with its kind. The kind's toString gives the API field name,
 * so printing the type writes, for example, club_member_id.
 */
package app.android.common.structure.domain.model.member.identifier

/**
 * Identifies a club member by one of the ids the club knows them by.
 */
class MemberIdentifier(val type: Type, val value: Any) {

    /**
     * The kinds of member id; toString gives the name the API uses.
     */
    enum class Type(private val apiName: String) {
        MEMBER_ID("member_id"),
        CLUB_MEMBER_ID("club_member_id"),
        EXTERNAL_ID("external_id");

        override fun toString(): String = apiName
    }
}
