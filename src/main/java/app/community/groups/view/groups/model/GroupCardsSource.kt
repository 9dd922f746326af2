/*
 * Queries the stored groups table when the OnSubscribe runs, ordered by member count descending,
 * and emits one GroupCard row per group.
 */
package app.community.groups.view.groups.model

import app.common.list.ListItem
import app.di.AppComponent
import app.repository.groups.GroupsStore
import app.ui.viewutils.appComponent
import rx.Single
import z2.j

/**
 * Reads the joined groups that the groups sync stored, the biggest first, as cards.
 */
class GroupCardsSource {

    class GroupCard(override val itemId: Long, val name: String, val memberCount: Int) : ListItem {
        override val viewType: Int = 4
    }

    fun cards(): j<List<ListItem>> = j(Single.OnSubscribe<List<ListItem>> { subscriber ->
        val db = (appComponent as AppComponent).database()
        val cards = ArrayList<ListItem>()
        // An empty table yields an empty list; use closes the cursor even if reading throws.
        db.query(GroupsStore.TABLE, arrayOf(GroupsStore.GROUP_ID, GroupsStore.NAME, GroupsStore.MEMBER_COUNT),
                null, null, null, null, GroupsStore.MEMBER_COUNT + " DESC").use { cursor ->
            while (cursor.moveToNext()) {
                // Indexes 0 to 2 follow the projection order; a null name becomes empty.
                cards.add(GroupCard(cursor.getLong(0), cursor.getString(1) ?: "", cursor.getInt(2)))
            }
        }
        subscriber.onSuccess(cards)
    })
}
