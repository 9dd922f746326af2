package app.fitness.common.structure.data

/**
 * Base of the screens' event holders; the subjects live in the subclasses.
 */
open class EventBus
