/*
 * A list row with fixed id -2 and view type 2, carrying the stream filter it shows.
 */
package app.community.groups.view.compose.model

import app.common.list.ListItem
import app.data.api.stream.service.StreamWebservice.StreamFilter

/**
 * The row to write a post from, showing the content type the stream is narrowed to.
 */
class ComposeItem(val contentType: StreamFilter) : ListItem {
    override val itemId: Long = -2
    override val viewType: Int = 2
}
