package activity.player.config

/**
 * Settings of the live player the controls presenter holds.
 */
class PlayerConfig
