package app.activity.player.controls

import activity.playlist.PlayerBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Listens on the player bus for the end of the playlist and runs the end-of-playlist steps.
 */
class PlaylistSubscriber internal constructor(
    internal val presenter: ActivityPlayerControlsPresenter,
    private val scope: CoroutineScope
) {
    fun subscribe(): Subscription = PlayerBus.completeEvent
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { scope.launch { EndOfPlaylistCoroutine(this@PlaylistSubscriber).invoke(this) } }
}
