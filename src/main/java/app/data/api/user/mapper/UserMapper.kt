package app.data.api.user.mapper

/**
 * Maps user answers; the groups page only creates it.
 */
class UserMapper
