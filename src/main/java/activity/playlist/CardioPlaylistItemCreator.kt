/*
 * Rebuilds the time-based playlist item for an activity whose info has changed, carrying over
 * progress from the item already in the playlist. invoke scans the playlist for the first TimeItem
 * with the same activityId and throws TypeCastException if there is none. It then builds a fresh
 * TimeItem from the new info and copies progress into it. The class implements the function type
 * (ActivityInfo) -> TimeItem, so an instance can be passed wherever such a function is expected.
 */
package activity.playlist

import app.activity.info.ActivityInfo
import app.format.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class CardioPlaylistItemCreator(
    val playlist: Playlist
) : (ActivityInfo) -> TimeItem {

    override fun invoke(activityInfo: ActivityInfo): TimeItem {
        var currentItem: TimeItem? = null
        for (item in playlist.items) {
            if (item is TimeItem) {
                if (activityInfo.activityId == item.info.activityId) {
                    currentItem = item
                    break
                }
            }
        }
        if (currentItem == null) {
            throw TypeCastException("null cannot be cast to non-null type velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem")
        } else {
            val existingItem = currentItem

            val newItem = TimeItem(activityInfo)

            // Carry the progress of a started item over to the new one, adjusted by the change in total time
            if (!existingItem.isFinished && existingItem.remainingTime.totalSeconds > 0 && existingItem.remainingTime.totalSeconds < existingItem.totalTime.totalSeconds) {
                // Example: an old total of 600s with 200s left and a new total of 900s gives a
                // difference of 300, so 500s remain. With a new total of 300s the difference is
                // -300, giving -100, which is clamped to 0 and marks the item finished.
                val totalDiff = newItem.totalTime.totalSeconds - existingItem.totalTime.totalSeconds
                var remaining = existingItem.remainingTime.totalSeconds
                remaining += totalDiff
                remaining = max(0, remaining)
                newItem.isFinished = remaining == 0
                newItem.remainingTime = Duration(remaining.toLong(), TimeUnit.SECONDS)
            }
            else {
                // Items that are unstarted or fully run copy only the finished flag. Their
                // remaining time stays as the TimeItem constructor set it.
                newItem.isFinished = existingItem.isFinished
            }

            return newItem
        }
    }
}
