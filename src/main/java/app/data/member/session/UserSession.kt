package app.data.member.session

/**
 * The signed-in member's session.
 */
class UserSession
