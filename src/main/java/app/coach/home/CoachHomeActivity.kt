/*
 * Hosts the coach home screen as a non-swipeable pager whose pages are the fragments of a bottom
 * navigation bar, with the pager kept in step with that bar. Injection happens in onCreate, then
 * the presenter drives the view through the View callbacks, and tab taps flow back to it through
 * onTabSelected. bottomNavigationItems is shared state: the adapter reads its size and fragments,
 * and onActivityResult scans it for library fragments. Background sync is started in one direction
 * on pause and in the other on resume.
 */
package app.coach.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.common.extensions.applyBottomNavigationStyle
import app.di.AppComponent
import app.di.ComponentProvider
import app.model.color.ClubColor
import app.sync2.SyncServiceStarter
import app.ui.base.BaseActivity
import app.ui.navigation.BottomNavigationItem
import app.ui.navigation.LibraryFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.crashlytics.android.Crashlytics
import velrato.android.common.structure.domain.sync.SyncService
import velrato.android.virtuagym.pro.sweatequityfit.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_coach_home.*
import kotlin.math.min

class CoachHomeActivity : BaseActivity(), CoachHomePresenter.View, AHBottomNavigation.OnTabSelectedListener  {

    /**
     * Empty until setNavigationItems runs, so any adapter built before then reports zero pages.
     */
    private var bottomNavigationItems: List<BottomNavigationItem> = emptyList()

    @Inject
    lateinit var syncCommander: SyncServiceStarter

    @Inject
    lateinit var presenter: CoachHomePresenter

    @Inject
    lateinit var primaryColor: ClubColor

    private lateinit var homeAdapter: HomeTabsAdapter

    override fun selectTab(position: Int) {
        // The pager and the bar are both moved to the same position without animation, so the
        // visible page and the highlighted tab never disagree.
        pager.setCurrentItem(position, false)
        bottom_navigation.e(position, false)
    }

    override fun initTabs() {
        // Old fragments are removed before a new adapter is attached, so getItem's lookup in the
        // FragmentManager cannot return stale pages.
        removeAllFragments()
        setupViewPager()
    }

    private fun removeAllFragments() {
        supportFragmentManager.fragments.forEach {
            // commitNow applies each removal synchronously, so the manager is already empty when
            // setupViewPager runs next.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    private fun setupViewPager() {
        // A new adapter replaces any previous one each time this runs.
        homeAdapter = HomeTabsAdapter(supportFragmentManager)
        pager.adapter = homeAdapter
        // Up to five pages on each side stay alive, so switching tabs does not destroy and rebuild
        // them.
        pager.offscreenPageLimit = NUM_BOTTOM_NAVIGATION_ITEMS
        // Swiping is disabled, so pages change only through the bar or the presenter.
        pager.setPagingEnabled(false)
    }

    inner class HomeTabsAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // Intentionally left empty: no adapter state is restored
        }

        override fun getCount(): Int {
            return bottomNavigationItems.size
        }

        override fun getItem(position: Int): Fragment {
            // Prefer a fragment that is already in the FragmentManager before falling back to the navigation item's fragment
            val retrievedFragments = fm.fragments
            // Fragments are looked up by their order in the FragmentManager, and one is only used
            // when it is this tab's own fragment and not yet added.
            if (retrievedFragments.isNotEmpty() && position < retrievedFragments.size) {
                // For example, at position 1 the second fragment in the manager is reused only if
                // it is the same instance as item 1's fragment.
                val currentFragment = retrievedFragments[position]
                if (currentFragment != null && !currentFragment.isAdded &&
                    currentFragment === bottomNavigationItems.getOrNull(position)?.fragment) {
                    return currentFragment
                }
            }

            // Clamps to the last item, for example 3 items at position 4 gives index 2.
            val index = min(bottomNavigationItems.size - 1, position)
            return bottomNavigationItems[index].fragment
        }
    }

    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        // Taps that arrive before injection are ignored, but the tab still reports the selection
        // as handled.
        if (::presenter.isInitialized) {
            // Clamp the position to the last available tab
            val newPosition = min(position, bottom_navigation.itemsCount - 1)

            // For example, with 4 tabs a position of 6 reaches the presenter as 3.
            presenter.onTabSelected(newPosition, wasSelected)
            return true
        }

        return true
    }

    override fun setNavigationItems(items: List<BottomNavigationItem>) {
        bottom_navigation.j.clear()
        bottom_navigation.d()

        // The list is stored before the bar is refilled, so the adapter and the bar read the same
        // items.
        bottomNavigationItems = items
        bottom_navigation.c(items)
    }

    override fun selectFirstTab() {
        pager.setCurrentItem(0, false)
        bottom_navigation.e(0, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Codes 27 and 31 are acted on only for RESULT_OK.
        if (resultCode == android.app.Activity.RESULT_OK) {
            when (requestCode) {
                // Club switched
                27 -> {
                    Crashlytics.log("User has switched club")
                }
                // Result for the library's activity browser
                31 -> {
                    // The result goes to every LibraryFragment among the current items.
                    bottomNavigationItems.forEach {
                        val fragment = it.fragment
                        if (fragment is LibraryFragment) {
                            fragment.presenter.onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
            }
        }

        // Picked contact
        if (requestCode == 13 && data?.data != null) {
            // The contact branch ignores resultCode and needs only a non-null data URI.
            val contactUri = data.data
            if (contactUri != null) {
                val clientListFragment = presenter.homeScreenTabsInteractor.getClientListFragment()
                clientListFragment?.presenter?.onContactReceived(contactUri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coach_home)

        (ComponentProvider.getComponent(this) as AppComponent).inject(this)

        setNavigationBarColor(R.color.white)

        // The adapter is attached before the presenter supplies items, so it starts with zero
        // pages.
        setupViewPager()

        bottom_navigation.applyBottomNavigationStyle()
        bottom_navigation.setForceTint(true)
        bottom_navigation.setBehaviorTranslationEnabled(false)
        bottom_navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottom_navigation.setDefaultBackgroundColor(Color.TRANSPARENT)
        bottom_navigation.setOnTabSelectedListener(this)

        // Start without any previously attached fragments
        removeAllFragments()
        // Called last, because the presenter calls back into a view that must already be injected
        // and set up.
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        syncCommander.startSync(SyncService.SyncType.TO_BACKGROUND_SYNC)
    }

    override fun onResume() {
        super.onResume()

        // Colours are reapplied on each resume, so a changed club colour appears when the screen
        // returns.
        bottom_navigation.setAccentColor(primaryColor.color)
        bottom_navigation.setInactiveColor(ContextCompat.getColor(this, R.color.inactive_bottom_nav_item))

        syncCommander.startSync(SyncService.SyncType.FROM_BACKGROUND_SYNC)

        presenter.onResume()
    }

    override fun selectLastTab() {
        val indexOfLastItem = bottom_navigation.itemsCount - 1
        pager.setCurrentItem(indexOfLastItem, false)
        bottom_navigation.e(indexOfLastItem, false)
    }

    companion object {
        /**
         * Used only as the pager's offscreen page limit.
         */
        private const val NUM_BOTTOM_NAVIGATION_ITEMS = 5
    }
}
