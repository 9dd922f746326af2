/*
 * Gives the bottom navigation bar a plain white background and sets nothing else.
 */
package app.common.extensions

import android.graphics.Color
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

/**
 * The app's look of a bottom navigation: a white bar.
 */
fun AHBottomNavigation.applyBottomNavigationStyle() {
    setBackgroundColor(Color.WHITE)
}
