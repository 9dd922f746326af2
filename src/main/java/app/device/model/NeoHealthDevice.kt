package app.device.model

import activity.planning.sync.ActivitySyncSource

/** A device or service the user's activities sync from. */
class NeoHealthDevice(val source: ActivitySyncSource)
