package activity.player.media

/**
 * Media of the live player the controls presenter holds.
 */
class MediaManager
