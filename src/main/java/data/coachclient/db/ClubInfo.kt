package data.coachclient.db

/**
 * The club the coach's client list belongs to.
 */
class ClubInfo
