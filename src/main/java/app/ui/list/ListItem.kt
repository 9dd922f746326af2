package app.ui.list

/** A row of a list screen: its place in the sort and its stable id. */
interface ListItem {
    fun getSortOrder(): Int

    fun getItemId(): Long
}
