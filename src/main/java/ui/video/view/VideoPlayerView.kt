/*
 * Presenter holds the view's flags and its current activity. pause and reset write into it, and
 * restartVideo calls the listener's onVideoReady only when every condition holds.
 */
package ui.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.activity.info.ActivityInfo

/**
 * The exercise video's place on a player page. No video renderer is in the build: the view keeps
 * the activity whose video it shows and reports it ready while active and visible.
 */
class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnVideoListener {
        fun onVideoReady()
    }

    inner class Presenter {
        /**
         * Both flags start true, so a new view reports ready as soon as an activity with a video
         * is set and restarted.
         */
        var isVisible = true
        var isActive = true
        var activityInfo: ActivityInfo? = null

        fun onVisibilityChanged(visible: Boolean) {
            isVisible = visible
        }

        fun onPrepareActivityInfo(info: ActivityInfo?) {
            activityInfo = info
        }

        fun restartVideo() {
            // A null activity, definition or file name gives no callback. After pause, nothing
            // fires until isActive is set to true again.
            if (isActive && isVisible && activityInfo?.activityDefinition?.videoFileName != null) videoListener?.onVideoReady()
        }
    }

    val presenter = Presenter()
    var touchEnabled = false
    var videoListener: OnVideoListener? = null

    fun pause() {
        presenter.isActive = false
    }

    fun reset() {
        presenter.activityInfo = null
    }
}
