package app.habits.base

import java.io.Serializable

/**
 * Base of the habit model: serializable, so a habit can travel in an intent extra.
 */
abstract class HabitBase : Serializable
