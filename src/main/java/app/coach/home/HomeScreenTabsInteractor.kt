/*
 * Builds the two bottom navigation items (title, icon and fragment instance) on first access and
 * returns that same list on every call. getClientListFragment finds the client list among them by
 * type, so callers reach the very fragment instance the tab holds.
 */
package app.coach.home

import android.content.Context
import app.coach.account.CoachAccountFragment
import app.coach.clients.list.CoachClientListFragment
import app.ui.navigation.BottomNavigationItem
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The coach home's tabs (clients, account); made once, so the client list tab keeps its fragment.
 */
class HomeScreenTabsInteractor(private val context: Context) {

    private val items: List<BottomNavigationItem> by lazy {
        listOf(BottomNavigationItem(context.getString(R.string.clients), R.drawable.ic_coach_clients, CoachClientListFragment()),
                BottomNavigationItem(context.getString(R.string.coach_account), R.drawable.settings_row_icon, CoachAccountFragment()))
    }

    fun getTabs(): List<BottomNavigationItem> = items

    fun getClientListFragment(): CoachClientListFragment? =
            items.map { it.fragment }.filterIsInstance<CoachClientListFragment>().firstOrNull()
}
