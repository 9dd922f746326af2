/*
 * Single-value enum; PUSH_IN_FROM_RIGHT is the only transition there is.
 */
package common.navigation

/** How a started screen comes in. */
enum class TransitionType {
    PUSH_IN_FROM_RIGHT
}
