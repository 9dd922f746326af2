/*
 * Passes on the cards of GroupCardsSource; cardSource must be set before groupCards is called.
 */
package app.community.groups.view.groups.model

import app.common.list.ListItem
import user.profile.UserProfile
import z2.j

/**
 * Hands out the cards of the groups the user joined.
 */
class GroupCardItemRepository {
    lateinit var cardSource: GroupCardsSource
    lateinit var user: UserProfile

    fun groupCards(): j<List<ListItem>> = cardSource.cards()
}
