package app.common.tracking

import app.feature.tracking.event.AnalyticsTracker

/**
 * Holds the analytics tracker for the billing interactors.
 */
class TrackingModel {
    var tracker: AnalyticsTracker? = null
}
