package app.feature.tracking.model

/**
 * Base of the classes that hand out Rx streams of events; subscribing reports failures to the
 * error logger.
 */
open class RxLoader : SubscriptionHelper()
