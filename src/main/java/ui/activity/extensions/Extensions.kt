/*
 * Fragment access to the activity DI component, plus loading an activity's video into a player
 * view.
 */
package ui.activity.extensions

import androidx.fragment.app.Fragment
import app.activity.info.ActivityInfo
import app.di.ActivityComponent
import app.di.ComponentProvider
import ui.video.view.VideoPlayerView

fun Fragment.injector(): ActivityComponent = ComponentProvider.getComponent(this)

/** Shows the activity's video; with [autoPlay] it starts at once. */
fun VideoPlayerView.setActivityInfo(activityInfo: ActivityInfo?, autoPlay: Boolean) {
    presenter.onPrepareActivityInfo(activityInfo)
    // restartVideo reports ready only while the view is active and visible and the activity has a
    // video file name.
    if (autoPlay) presenter.restartVideo()
}
