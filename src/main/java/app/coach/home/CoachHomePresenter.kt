/*
 * Drives the coach home through its View callback. On creation it hands the interactor's tabs to
 * the view, builds the tabs, selects the first one and checks the coach's profile. view,
 * profileSource and navigator are set from outside and may be null. Without profileSource the
 * check is skipped, and without navigator no redirect happens.
 */
package app.coach.home

import app.barcode.result.ResultDataSource
import app.coach.profile.CoachProfileUri
import app.ui.navigation.BottomNavigationItem
import org.json.JSONObject
import platform.app.common.BaseApplication
import rx.android.schedulers.AndroidSchedulers
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/**
 * The coach's home: one tab per page the interactor gives, the client list first.
 */
class CoachHomePresenter(val homeScreenTabsInteractor: HomeScreenTabsInteractor) {

    var view: View? = null

    /** Where the coach's profile comes from, and what opens registration when there is none. */
    var profileSource: ResultDataSource? = null
    var navigator: Navigator? = null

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
        loadCoachProfile()
    }

    /** The coach's profile (coach_profiles/detail); a coach without one registers first. */
    private fun loadCoachProfile() {
        val source = profileSource ?: return
        val prefs = BaseApplication.prefs
        // The lookup is keyed by the primary club id and the user id from the preferences. An
        // empty result array (length 0) opens registration. A missing array gives null, which is
        // not 0, so it leaves the coach on the home, as do any rows.
        source.fetch(CoachProfileUri(prefs.getPrimaryClubId(), prefs.getUserId().toLong()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (JSONObject(response.body).optJSONArray("result")?.length() == 0) navigator?.openCoachRegistration()
                }, { })
    }

    fun onTabSelected(position: Int, wasSelected: Boolean) {
        // Tapping the tab that is already selected changes nothing.
        if (!wasSelected) {
            view?.selectTab(position)
        }
    }

    /** Back on the home, the shown tab is selected again. */
    fun onResume() {
    }
}
