/*
 * Implements a horizontal slider that moves a sliding element over a row of text options, either
 * by dragging it or by tapping an option. A ViewDragHelper is created at init on the sliding
 * container with a DragCallback, and computeScroll keeps its settle animations running frame by
 * frame. setOptions rebuilds the option TextViews and their styles. slideToPosition restyles the
 * options and moves the element to the chosen option's x. This view intercepts every touch event,
 * passes each one to the drag helper, and remembers a down event outside the sliding element so
 * that a matching up event can count as an option click.
 */
package velrato.android.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.common.keyboard.resize.slider.DragCallback
import app.common.keyboard.resize.slider.OptionLayoutChangeListener
import app.common.keyboard.resize.slider.SliderLayoutChangeListener
import app.common.util.ViewUtils
import app.common.resources.values.R
import kotlin.math.max
import kotlin.math.min

class SliderView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface Listener {
        fun onSliderOpened()
        fun onSliderClosed()
        fun onOptionClicked(position: Int)
    }

    lateinit var dragHelper: ViewDragHelper
    private var listener: Listener? = null
    var downMotionEvent: MotionEvent? = null
    /**
     * Cleared to null whenever setOptions rebuilds the options.
     */
    var lastOptionClampPosition: Int? = null

    /**
     * Set during slideToPosition while a drag is active: it becomes true when settleCapturedViewAt
     * reports that no settling will continue.
     */
    var preventPositionReset = false
    val options: MutableList<TextView> = ArrayList()

    init {
        ViewUtils.inflate(this, R.layout.widget_slider, true)
        dragHelper = ViewDragHelper.create(
            findViewById(R.id.sliding_container),
            DragCallback(this@SliderView)
        )

        val slidingElement = findViewById<FrameLayout?>(R.id.sliding_element)
        slidingElement!!.addOnLayoutChangeListener(SliderLayoutChangeListener(this@SliderView))
    }

    /**
     * continueSettling returns true while a settle is still moving, and posting an invalidation
     * schedules the next computeScroll, so smoothSlideViewTo animates frame by frame instead of
     * stopping after one step.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    // Index of the last option whose left edge lies at or before the slider's center, or -1.
    fun findNearestOption(slider: View): Int {
        // Example: a slider at x 100 with width 40 has center 120, so options at x 0, 80 and 160
        // give index 1.
        val sliderCenter = slider.x + slider.width / 2f
        return options.indexOfLast { it.x <= sliderCenter }
    }

    private fun isViewAtCoordinates(v: View?, x: Float, y: Float): Boolean {
        // Bounds are inclusive on every side, and a null view never matches.
        return v != null && x >= v.left && x <= v.right && y >= v.top && y <= v.bottom
    }

    fun setOptions(optionResIds: List<Int>, selectedPosition: Int = 0) {
        // A negative selectedPosition clamps to 0, so the layout listener still attaches to the
        // first option, but no option matches index == selectedPosition and none is styled as
        // selected.
        val clampedStartingPosition = max(0, min(selectedPosition, optionResIds.size))
        val slidingElementContainer = findViewById<LinearLayout>(R.id.sliding_container)
        slidingElementContainer.weightSum = optionResIds.size.toFloat()

        // Both the list and the container's children are cleared first, so calling setOptions
        // again replaces the options instead of appending to them.
        options.clear()
        lastOptionClampPosition = null

        findViewById<LinearLayout>(R.id.options_container).removeAllViews()
        for ((index, optionResId) in optionResIds.withIndex()) {
            val optionTextView = ViewUtils.inflate(
                findViewById(R.id.options_container),
                R.layout.widget_slider_text_view
            ) as TextView
            optionTextView.text = resources.getString(optionResId)

            if (index == selectedPosition) {
                setOptionAsSelected(optionTextView)
            } else {
                setOptionAsUnselected(optionTextView)
            }

            // Only this one option gets a layout listener, because an option's x is known only
            // after layout.
            if (index == clampedStartingPosition) {
                optionTextView.addOnLayoutChangeListener(
                    OptionLayoutChangeListener(this, clampedStartingPosition, optionTextView)
                )
            }

            findViewById<LinearLayout>(R.id.options_container).addView(optionTextView)
            options.add(optionTextView)
        }
    }

    fun slideToPosition(position: Int) {
        // The position must be a valid index into options, or this throws.
        val optionToSlideTo = options[position]
        for (option in options) {
            if (option == optionToSlideTo) {
                setOptionAsSelected(option)
            } else {
                setOptionAsUnselected(option)
            }
        }

        // The option's x becomes the sliding element's target left, with top fixed at 0.
        val left = optionToSlideTo.x.toInt()
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            // While a drag is active, the captured view has to be settled with
            // settleCapturedViewAt; smoothSlideViewTo is used only when no drag is active.
            preventPositionReset = !dragHelper.settleCapturedViewAt(left, 0)
        } else {
            dragHelper.smoothSlideViewTo(findViewById<FrameLayout>(R.id.sliding_element), left, 0)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The helper's own answer is ignored: returning true sends every gesture to onTouchEvent.
        dragHelper.shouldInterceptTouchEvent(event)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("MagicNumber")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val slidingElement = findViewById<FrameLayout?>(R.id.sliding_element)
                // A down event on the sliding element is not stored, so a drag never counts as a
                // click.
                if (!isViewAtCoordinates(slidingElement, event.x, event.y)) {
                    downMotionEvent = event
                }
            }
            // A cancel is handled the same way as an up: both end the pending click check.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val action = downMotionEvent
                if (action != null) {
                    // An option counts as clicked when both the down and the up event fall inside it.
                    for ((index, option) in options.withIndex()) {
                        val downInsideView = isViewAtCoordinates(option, action.x, action.y)
                        val upInsideView = isViewAtCoordinates(option, event.x, event.y)
                        if (downInsideView && upInsideView) {
                            slideToPosition(index)
                            listener?.onOptionClicked(index)
                        }
                    }
                    // Cleared after each up or cancel, so a later up needs a new down first.
                    downMotionEvent = null
                }
            }
        }
        return true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun setOptionAsSelected(view: TextView) {
        view.setTextAppearance(context, R.style.TextBody2_SemiBold)
    }

    private fun setOptionAsUnselected(view: TextView) {
        view.setTextAppearance(context, R.style.TextBody2)
        // The color is set after the appearance, because setTextAppearance could otherwise replace
        // it.
        view.setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
    }

    companion object
}
