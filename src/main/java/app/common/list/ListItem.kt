/*
 * Lets an adapter treat mixed rows alike by reading each row's id and layout type.
 */
package app.common.list

/**
 * A row of a list adapter: its stable id and the view type that picks its layout.
 */
interface ListItem {
    val itemId: Long
    val viewType: Int
}
