/*
 * Runs when the last playlist item ends. It waits on shouldMarkPreviousDone, shows completion if
 * the activity was marked done, tracks completion, and stops playback. For an activity planned up
 * to today, it then shows the refreshed activity list.
 */
package app.activity.player.controls

import activity.playlist.PlaylistItem
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.feature.tracking.event.ActionEvent
import app.measure.Timestamp

class EndOfPlaylistCoroutine(private val subscriber: PlaylistSubscriber) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val presenter = subscriber.presenter
        val currentItem: PlaylistItem = presenter.playlist.current()
        // Suspends until the Single emits; the done-state changes and calorie work happen during
        // this wait.
        val complete: Boolean = ViewUtils.toDeferred(coroutineScope, presenter.shouldMarkPreviousDone(currentItem)).await()
        if (complete) presenter.view.showComplete(complete)
        presenter.analyticsInteractor.trackAction(ActionEvent.ACTION_PLAYER_COMPLETE)
        presenter.stopPlayback()
        val completedAt: Timestamp = currentItem.info.activity!!.plannedFor!!
        if (completedAt.isBefore(Timestamp.now().endOfDay())) {
            // Short pause before showing the updated activity list
            delay(200)
            presenter.view.showActivityInfos(presenter.activityInfos)
        }
    }
}
