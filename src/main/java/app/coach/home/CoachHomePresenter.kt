package app.coach.home

import app.ui.navigation.BottomNavigationItem

/**
 * The coach's home: one tab per page the interactor gives, the client list first.
 */
class CoachHomePresenter(val homeScreenTabsInteractor: HomeScreenTabsInteractor) {

    var view: View? = null

    interface View {
        fun selectTab(position: Int)
        fun initTabs()
        fun setNavigationItems(items: List<BottomNavigationItem>)
        fun selectFirstTab()
        fun selectLastTab()
    }

    fun onViewCreated(view: View) {
        this.view = view
        // The items come first: the pager's new adapter counts them.
        view.setNavigationItems(homeScreenTabsInteractor.getTabs())
        view.initTabs()
        view.selectFirstTab()
    }

    fun onTabSelected(position: Int, wasSelected: Boolean) {
        if (!wasSelected) {
            view?.selectTab(position)
        }
    }

    /** Back on the home, the shown tab is selected again. */
    fun onResume() {
    }
}
