package app.feature.tracking.model

/**
 * Base of the classes that hand out Rx streams of events.
 */
open class RxLoader
