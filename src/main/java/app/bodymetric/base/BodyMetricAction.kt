package app.bodymetric.base

/**
 * Something that happened to body metric values, as BodyMetricBase passes it on.
 */
class BodyMetricAction
