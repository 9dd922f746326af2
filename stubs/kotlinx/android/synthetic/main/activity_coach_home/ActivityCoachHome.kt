// Stand-in for the Kotlin Android Extensions accessors of layout activity_coach_home (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_coach_home

import android.app.Activity
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Searched anew on each read; the plugin caches found views.
 */
val Activity.pager: DisableableViewPager get() = findViewById(R.id.pager)
val Activity.bottom_navigation: AHBottomNavigation get() = findViewById(R.id.bottom_navigation)
