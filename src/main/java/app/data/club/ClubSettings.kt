package app.data.club

/**
 * Settings of the user's primary club.
 */
class ClubSettings
