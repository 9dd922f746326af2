package app.club.store

/** The stored clubs of the user. */
class ClubStore
