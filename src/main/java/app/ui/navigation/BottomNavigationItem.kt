package app.ui.navigation

import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

/**
 * A tab of a bottom navigation and the page it shows.
 */
class BottomNavigationItem(title: String, icon: Int, val fragment: Fragment) : AHBottomNavigationItem(title, icon)
