/*
 * Sets up the signed-in home. Four pages are added to a HomePager, each with a bottom navigation
 * item whose order is that page's index, and a pager with swiping disabled shows them. Selecting
 * an item jumps straight to the page at its order. The items and pages must therefore stay added
 * in the same sequence. Leaving the foreground starts a TO_BACKGROUND_SYNC and coming back starts
 * a FROM_BACKGROUND_SYNC.
 */
package app.home

import android.os.Bundle
import android.view.Menu
import app.club.chs.view.ClubChsFragment
import app.home.me.MeFragment
import app.R
import app.community.groups.view.GroupsFragment
import app.myplan.habits.HabitsMyPlanFragment
import app.sync2.SyncServiceStarter
import app.ui.base.SessionActivity
import app.ui.pager.HomePager
import com.google.android.material.bottomnavigation.BottomNavigationView
import velrato.android.common.structure.domain.sync.SyncService
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager

/**
 * The home screen after signing in: its pages sit in a pager that only the bottom navigation
 * turns, the nth tab showing the nth page. Only a signed-in user stays on it.
 */
class HomeActivity : SessionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val homePager = HomePager(supportFragmentManager)
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each page's tab is ordered by the page's position.
        bottomNavigation.menu.add(Menu.NONE, R.id.navigation_club, homePager.pages.size, R.string.home_club)
                .setIcon(R.drawable.home_club_icon)
        // The page is added only after its menu item, so the size read for the item equals the
        // page's index: the orders run 0, 1, 2 and 3.
        homePager.pages.add(ClubChsFragment())
        bottomNavigation.menu.add(Menu.NONE, R.id.my_plan, homePager.pages.size, R.string.my_plan)
                .setIcon(R.drawable.ic_workout_blue)
        homePager.pages.add(HabitsMyPlanFragment())
        bottomNavigation.menu.add(Menu.NONE, R.id.navigation_community, homePager.pages.size, R.string.community)
                .setIcon(R.drawable.ic_empty_community)
        homePager.pages.add(GroupsFragment())
        bottomNavigation.menu.add(Menu.NONE, R.id.navigation_me, homePager.pages.size, R.string.home_me)
                .setIcon(R.drawable.settings_row_icon)
        homePager.pages.add(MeFragment())
        val pager = findViewById<DisableableViewPager>(R.id.pager)
        pager.adapter = homePager
        // The HomePager also hears of page changes, besides supplying the pages.
        pager.addOnPageChangeListener(homePager)
        // With paging off, only the setCurrentItem call below can change the page.
        pager.setPagingEnabled(false)

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnItemSelectedListener { item ->
            pager.setCurrentItem(item.order, false)
            true
        }
    }

    /**
     * Lazy, so the application context is read only once the activity is in use.
     */
    private val syncCommander by lazy { SyncServiceStarter(applicationContext) }

    // As on the coach's home: leaving the foreground sends what changed, returning fetches.
    override fun onPause() {
        super.onPause()
        syncCommander.startSync(SyncService.SyncType.TO_BACKGROUND_SYNC)
    }

    override fun onResume() {
        super.onResume()
        syncCommander.startSync(SyncService.SyncType.FROM_BACKGROUND_SYNC)
    }
}
