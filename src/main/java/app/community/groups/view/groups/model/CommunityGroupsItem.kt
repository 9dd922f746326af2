/*
 * Header row with fixed id -1 and view type 1; its list of cards can be replaced.
 */
package app.community.groups.view.groups.model

import app.common.list.ListItem

/**
 * The header row that holds the cards of the user's groups.
 */
class CommunityGroupsItem(var groupItems: List<ListItem>) : ListItem {
    override val itemId: Long = -1
    override val viewType: Int = 1
}
