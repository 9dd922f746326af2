package app.data.api.club.mapper

/**
 * Maps club answers; the groups page only creates it.
 */
class ClubMapper
