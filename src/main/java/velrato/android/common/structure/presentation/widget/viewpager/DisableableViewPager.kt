/*
 * Lets code turn swiping off while page changes made in code still work. The flag is read on every
 * touch event, so a change takes effect with the next gesture.
 */
package velrato.android.common.structure.presentation.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off; setCurrentItem still changes pages.
 */
class DisableableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /**
     * When off, the pager neither intercepts touches, so its children still get them, nor handles
     * them itself, since && skips the call to super.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
            pagingEnabled && super.onInterceptTouchEvent(event)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = pagingEnabled && super.onTouchEvent(event)
}
