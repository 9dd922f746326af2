/*
 * Fixed set of two outlines with no data attached; only CIRCLE and SQUARE exist.
 */
package particle.models

/** How a particle is drawn. */
enum class Shape {
    CIRCLE,
    SQUARE
}
