package app.myplan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The week diary card of the "My plan" page. It has no content of its own yet, so it stays empty.
 */
class WeekDiaryWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val presenter = CardPresenter()

    /** The page paused: its loads stop. */
    fun onPause() {
        presenter.subscriptions.b()
    }

    fun reload() {
    }
}
