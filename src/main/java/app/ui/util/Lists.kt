package app.ui.util

/**
 * A mutable list of the given items.
 */
object Lists {
    @JvmStatic
    fun <T> of(vararg items: T): MutableList<T> = mutableListOf(*items)
}
