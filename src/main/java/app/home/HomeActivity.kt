package app.home

import android.os.Bundle
import app.R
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
        homePager.pages.add(HabitsMyPlanFragment())
        val pager = findViewById<DisableableViewPager>(R.id.pager)
        pager.adapter = homePager
        pager.addOnPageChangeListener(homePager)
        pager.setPagingEnabled(false)

        findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnItemSelectedListener { item ->
            pager.setCurrentItem(item.order, false)
            true
        }
    }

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
