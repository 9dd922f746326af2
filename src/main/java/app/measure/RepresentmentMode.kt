package app.measure

/** How a timed activity is tracked and shown: the tracking mode an ActivityInfo gives. */
typealias RepresentmentMode = Speed
