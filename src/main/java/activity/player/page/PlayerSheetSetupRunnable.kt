/*
 * Sets up the player bottom sheet. It finds the ThreePhaseBottomSheetBehavior attached to the
 * sheet, stores it on the activity, sets its peek height, expanded offset and the player
 * container's size, and installs a slide callback. The peek height covers the timeline, the top
 * shadow and the navigation bar, and the expanded offset sits below the details pager. While the
 * sheet slides, the callback turns its on-screen position into a 0..1 percentage that moves the
 * controls and fades the timeline and the shadow. It reads measured heights and screen positions,
 * so it must run after the views have been laid out.
 */
package activity.player.page

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.common.view.clamp
import app.common.view.dpToPx
import app.common.view.getNavigationBarHeight
import app.common.view.getYOnScreen
import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity

class PlayerSheetSetupRunnable(private val activity: ActivityPlayerActivity) : Runnable {

    override fun run() {
        val layoutParams = activity.findViewById<LinearLayout>(R.id.player_sheet).layoutParams
        // Throws IllegalArgumentException unless player_sheet is a direct child of a
        // CoordinatorLayout whose behavior is a ThreePhaseBottomSheetBehavior.
        val behavior: ThreePhaseBottomSheetBehavior<*> = when (layoutParams) {
            is CoordinatorLayout.LayoutParams -> when (val coordinatedBehavior = layoutParams.behavior) {
                is ThreePhaseBottomSheetBehavior<*> -> coordinatedBehavior
                else -> throw IllegalArgumentException("The view is not associated with BottomSheetBehaviorGoogleMapsLike")
            }
            else -> throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        // Stored first because every later step, including the slide callback, reads
        // activity.sheetBehavior.
        activity.sheetBehavior = behavior

        val navigationBarHeight = getNavigationBarHeight(activity)
        val behaviorFrom = activity.sheetBehavior
        val topShadowHeight = activity.findViewById<ImageView>(R.id.top_shadow).measuredHeight

        // Example: a 120 px timeline, an 8 px shadow and a 48 px navigation bar give a peek height
        // of 176 px.
        behaviorFrom.peekHeight = activity.findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).measuredHeight + topShadowHeight + navigationBarHeight
        activity.sheetBehavior.isDraggable = true
        activity.sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Sheet expanded offset
        val verticalOffset = activity.statusBarHeight + activity.findViewById<ViewPager2>(R.id.activity_details_pager).getYOnScreen()
        // Example: a vertical offset of 100 px on a 1080 px wide screen, with 8 dp equal to 24 px,
        // gives 100 + 820.8 - 24 = 896.8, which is stored as 896.
        val contentSafeOffset = (verticalOffset + activity.displayMetrics.widthPixels * 0.76f - 8.dpToPx(activity))
        activity.sheetBehavior.isSkipCollapsed = true
        activity.sheetBehavior.expandedOffset = contentSafeOffset.toInt()

        val playerContainer = activity.findViewById<ConstraintLayout>(R.id.player_container)
        // Adds the navigation bar height to the container's bottom padding. The next line sizes
        // the container to status bar + screen height - expanded offset + navigation bar, which is
        // the space below the expanded sheet's top.
        playerContainer.setPadding(playerContainer.paddingLeft, playerContainer.paddingTop, playerContainer.paddingRight, playerContainer.paddingBottom + navigationBarHeight)
        (activity.findViewById<ConstraintLayout>(R.id.player_container).layoutParams as LinearLayout.LayoutParams).height = activity.statusBarHeight + activity.displayMetrics.heightPixels - activity.sheetBehavior.expandedOffset + navigationBarHeight // TODO : This can be calculated in a nicer way
        activity.sheetBehavior.callback = object: ThreePhaseBottomSheetBehavior.Callback {
            override fun onSlide(sheet: View, slideOffset: Float) {
                // A custom percentage is calculated from the sheet's position instead of using slideOffset.
                val sheetExpandedOffset = activity.sheetBehavior.expandedOffset.toFloat()
                // With isFitToContents the collapsed position is heightPixels + 1. Otherwise it is
                // heightPixels minus the behavior's collapsedOffset.
                val sheetCollapsedOffset = activity.displayMetrics.heightPixels - if (activity.sheetBehavior.isFitToContents) {
                    -1
                } else {
                    activity.sheetBehavior.collapsedOffset
                }
                // Percentage = 1 - (sheetY - sheetExpandedOffset) / (sheetCollapsedOffset - sheetExpandedOffset), clamped to 0..1.
                var percentage: Float = 1 - ((activity.findViewById<LinearLayout>(R.id.player_sheet).getYOnScreen() - sheetExpandedOffset) /
                        (sheetCollapsedOffset - sheetExpandedOffset))
                // Example: expanded at 900, collapsed at 2000 and the sheet at 1450 gives 1 -
                // 550/1100 = 0.5. Positions beyond either end are clamped to 0 or 1.
                percentage = (clamp(percentage, 0f, 1f))
                Crashlytics.log("Percentage : $percentage")
                // Simplifies to -percentage * d, where d is the details container's y. With d =
                // 300, the controls sit at 0 when collapsed, at -150 halfway and at -300 when
                // expanded.
                val y = (1 - percentage) * activity.findViewById<ConstraintLayout>(R.id.activity_details_container).y.toFloat() + (activity.findViewById<ConstraintLayout>(R.id.activity_details_container).y.toFloat() * -1)
                Crashlytics.log("Player container y : $y")
                activity.findViewById<ConstraintLayout>(R.id.player_control_container).translationY = y
                // The timeline is opaque when collapsed and invisible when fully expanded.
                activity.findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).alpha = 1 - percentage

                // Fade shadow out a bit when sheet is mostly expanded
                val shadowAlpha = clamp((1 - (percentage - 0.8f) / 0.2f), 0f, 0.5f)
                // The shadow stays at 0.5 until the percentage reaches 0.9, then falls linearly to
                // 0 at 1. For example, 0.95 gives 1 - 0.75 = 0.25.
                Crashlytics.log("Shadow alpha : $shadowAlpha")
                activity.findViewById<ImageView>(R.id.top_shadow).alpha = shadowAlpha
            }
        }
    }
}
