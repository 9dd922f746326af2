/*
 * Rebuilds a cardio activity's summary from ActivityEditableData on each updateData call: a top
 * row of one or three inflated rectangles (duration, then optionally distance and speed) and an
 * optional rest row beneath it. All widths and heights come from measuredWidth, so the sizes
 * follow the last measure pass. updateData stores the caller's Listener on the view and sets
 * isClickAllowed before building anything. Four small click classes forward taps to the stored
 * listener, and they are attached only when isClickAllowed is true.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import app.format.DurationFormatter
import app.common.view.dpToPx
import app.common.view.ViewUtils
import app.ui.viewutils.inflate
import velrato.android.common.structure.domain.extensions.show
import app.resources.ContextResourceProvider
import velrato.android.ui.activity.R

/**
 * View showing the duration of a cardio activity.
 * Also shows the distance and speed when the activity shows distance, and the rest when it is neither external nor an interval.
 */
class CardioDataCollectionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * One callback per tappable area; the click classes below call these through the listener
     * stored by updateData.
     */
    interface Listener {
        fun onDurationClick()
        fun onDistanceClick()
        fun onSpeedClick()
        fun onRestClick()
    }

    /**
     * Lazy so the 4dp gap is converted to pixels once, on first use, through the view's context.
     */
    private val dividerSpacing: Int by lazy { 4.dpToPx(context) }
    /**
     * Nullable: with no listener, taps on attached click handlers simply do nothing.
     */
    private var listener: Listener? = null
    /**
     * Public and reassignable, though init already gives it a formatter backed by this view's
     * context resources.
     */
    lateinit var durationFormatter: DurationFormatter

    private var isClickAllowed = true

    /**
     * The height is a fifth of the width after subtracting four gaps. For example, with
     * measuredWidth 1000 and 8px spacing it is (1000 - 32) / 5 = 193.
     */
    private val topRowHeight: Int
        get() {
            val amountOfPartitions = 5
            val totalDivider = 4 * dividerSpacing // 2 * (n-1)*deviderSpacing, n=3
            return (measuredWidth - totalDivider) / amountOfPartitions
        }

    init {
        orientation = LinearLayout.VERTICAL
        durationFormatter = DurationFormatter().apply { resources = ContextResourceProvider(context) }
    }

    private fun createRectangle(): LinearLayout {
        return inflate(R.layout.widget_activity_edit_rectangle) as LinearLayout
    }

    fun updateData(activityEditableData: ActivityEditableData, listener: Listener?) {
        // Clicks are blocked only for external activities with a lockCount of 0. Every other case
        // keeps the rectangles and rest row clickable.
        isClickAllowed = !activityEditableData.flowConfig.isExternal || activityEditableData.flowConfig.lockCount != 0
        this.listener = listener

        // Clears the previous build so repeated calls replace the rows rather than stacking them.
        removeAllViews()

        //we hide every other block for intervals
        val hideForInterval = activityEditableData.interval.intervalValue != null
                && activityEditableData.distance.value == 0f && activityEditableData.speed.value == 0f
        val amountOfPartitions = if (!activityEditableData.cardio.showDistance || hideForInterval) 1 else 3

        // With three partitions and 8px spacing on a 1000px width: divider = 16 and width = (1000
        // - 16) / 3 = 328. With one partition the rectangle gets the full 1000.
        val totalWidth = measuredWidth
        val divider = (amountOfPartitions - 1) * dividerSpacing
        val width = (totalWidth - divider) / amountOfPartitions

        val heading = LinearLayout(context)

        val durationRectangle = createRectangle()

        // The inflated layout already carries LinearLayout params, so they are cast and edited in
        // place, then reassigned so the change is applied.
        val durationRectangleParams = durationRectangle.layoutParams as LinearLayout.LayoutParams
        durationRectangleParams.width = width
        if (activityEditableData.cardio.showDistance) {
            durationRectangleParams.setMarginEnd(dividerSpacing)
        }
        durationRectangle.layoutParams = durationRectangleParams

        // The background and end margin depend on showDistance only, not on hideForInterval.
        val res = if (activityEditableData.cardio.showDistance) R.drawable.rectangle_rounded_start else R.drawable.rectangle_rounded_all
        durationRectangle.setBackgroundResource(res)

        // The duration value is treated as seconds and rendered in the formatter's VERY_SHORT
        // style.
        durationRectangle.findViewById<TextView>(R.id.amount).text = durationFormatter.formatDuration(
                activityEditableData.duration, DurationFormatter.FormatStyle.VERY_SHORT, java.util.concurrent.TimeUnit.SECONDS)

        durationRectangle.findViewById<TextView>(R.id.label).text = context.getString(
                R.string.duration)

        if (isClickAllowed) {
            durationRectangle.setOnClickListener(DurationClickListener(this))
        }
        heading.addView(durationRectangle)

        if (activityEditableData.cardio.showDistance && !hideForInterval) {
            val distanceRectangle = createRectangle()

            val distanceRectangleParams = distanceRectangle.layoutParams as LinearLayout.LayoutParams
            distanceRectangleParams.width = width
            distanceRectangleParams.setMarginEnd(dividerSpacing)
            distanceRectangle.layoutParams = distanceRectangleParams

            val distance = activityEditableData.distance
            // Only positive values are formatted with their unit label; zero or negative shows
            // "-".
            val distanceString = if (distance.value > 0) {
                val distanceStringRaw = ViewUtils.formatDecimal(distance.value)
                val unitString = resources.getString(distance.unit.nameResId)
                "$distanceStringRaw $unitString"
            } else {
                "-"
            }

            distanceRectangle.findViewById<TextView>(R.id.amount).text = distanceString
            distanceRectangle.findViewById<TextView>(R.id.label).text = resources.getString(R.string.distance)
            distanceRectangle.setBackgroundResource(R.drawable.rectangle)
            if (isClickAllowed) {
                distanceRectangle.setOnClickListener(DistanceClickListener(this))
            }
            heading.addView(distanceRectangle)

            val speedRectangle = createRectangle()
            val speedRectangleParams = speedRectangle.layoutParams as LinearLayout.LayoutParams
            speedRectangleParams.width = width
            speedRectangle.layoutParams = speedRectangleParams

            val speed = activityEditableData.speed
            // Same rule as distance: a value above zero gets the formatted number plus its unit
            // name, otherwise "-".
            val speedString = if (speed.value > 0) {
                val speedStringRaw = ViewUtils.formatDecimal(speed.value)
                val unitString = resources.getString(speed.unit.nameResId)
                "$speedStringRaw $unitString"
            } else {
                "-"
            }

            speedRectangle.findViewById<TextView>(R.id.amount).text = speedString
            speedRectangle.findViewById<TextView>(R.id.label).text = resources.getString(R.string.speed)
            // The speed rectangle has no end margin because it is the last one in the row.
            speedRectangle.setBackgroundResource(R.drawable.rectangle_rounded_end)
            if (isClickAllowed) {
                speedRectangle.setOnClickListener(SpeedClickListener(this))
            }
            heading.addView(speedRectangle)
        }

        // The row height is topRowHeight, which is independent of how many rectangles were added.
        addView(heading, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topRowHeight))

        // if activity is not external and is not (a) interval activity then show rest
        if (!activityEditableData.flowConfig.isExternal && activityEditableData.interval.intervalValue == null) {
            val restLayout = inflate(R.layout.widget_activity_edit_rest)
            // The rest row is at least half the height of the top row.
            restLayout.minimumHeight = topRowHeight / 2

            restLayout.findViewById<ImageView>(R.id.icon).show()
            with(restLayout.findViewById<TextView>(R.id.amount)) {
                // The rest_as_unit string is filled with restCount.
                text = resources.getString(R.string.rest_as_unit, activityEditableData.restCount)
                show()
            }


            if (isClickAllowed) {
                restLayout.setOnClickListener(RestClickListener(this))
            }

            addView(restLayout)
        }
    }

    // Click handling
    private class DurationClickListener internal constructor(private val parentView: CardioDataCollectionView) : View.OnClickListener {

        /**
         * Reads the listener at tap time, so it uses whatever listener the most recent updateData
         * stored.
         */
        override fun onClick(v: View) {
            parentView.listener?.onDurationClick()
        }
    }

    private class DistanceClickListener internal constructor(private val parentView: CardioDataCollectionView) : View.OnClickListener {

        /**
         * Forwards distance taps; this handler is only attached when the distance rectangle exists
         * and clicks are allowed.
         */
        override fun onClick(v: View) {
            parentView.listener?.onDistanceClick()
        }
    }

    private class RestClickListener internal constructor(private val parentView: CardioDataCollectionView) : View.OnClickListener {

        /**
         * Attached only to the rest row, which exists only for non-external, non-interval
         * activities.
         */
        override fun onClick(v: View) {
            parentView.listener?.onRestClick()
        }
    }

    private class SpeedClickListener internal constructor(private val parentView: CardioDataCollectionView) : View.OnClickListener {

        /**
         * Forwards speed taps to the stored listener, if there is one.
         */
        override fun onClick(v: View) {
            parentView.listener?.onSpeedClick()
        }
    }

    companion object
}
