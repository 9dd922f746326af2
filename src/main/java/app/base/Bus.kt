package app.base

/** The base of the event buses: RxLoader, whose subscribe observes on the main thread. */
typealias Bus = app.feature.tracking.model.RxLoader
