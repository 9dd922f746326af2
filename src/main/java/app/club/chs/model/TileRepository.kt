/*
 * Maps navigation item rows into bold ChsText tiles for the club home, taking the home screen
 * label as the text and the app link as the link.
 */
package app.club.chs.model

import app.db.navigation.NavigationItemTable
import app.feature.tracking.model.AbstractMapper.CursorMapper
import app.ui.list.ListItem
import user.profile.UserProfile

/** The club home's tiles: navigation_item rows, each a labelled text that opens its app link. */
class TileRepository(val userDetails: UserProfile) {

    /**
     * The lambda reads only the cursor's current row and does not move the cursor.
     */
    val mapper = CursorMapper<ListItem> { cursor ->
        ChsText(
                text = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.COLUMN_HOME_SCREEN_LABEL)),
                link = cursor.getString(cursor.getColumnIndexOrThrow(NavigationItemTable.COLUMN_APP_LINK)),
                bold = true)
    }
}
