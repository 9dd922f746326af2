package app.fitness.pro.module.structure.presentation.analytics.event

/** Tracks the coach screens' events. */
class EventTracker
