/*
 * Joins two player bus streams into one subscription, so a single unsubscribe stops both; both
 * streams are handled on the main thread. A playlist end launches the end-of-playlist coroutine in
 * the given scope. An item end moves the view to the next item, and may refresh the activity
 * infos.
 */
package app.activity.player.controls

import activity.playlist.PlayerBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import app.util.ViewUtils

/**
 * Listens on the player bus for the end of each item, marking its activity done once played in
 * full, and for the end of the playlist, running the end-of-playlist steps.
 */
class PlaylistSubscriber internal constructor(
    internal val presenter: ActivityPlayerControlsPresenter,
    private val scope: CoroutineScope
) {
    fun subscribe(): Subscription = CompositeSubscription(PlayerBus.completeEvent
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { scope.launch { EndOfPlaylistCoroutine(this@PlaylistSubscriber).invoke(this) } },
        // When an item of this player's playlist ends (the bus is shared by every player), the next
        // item is shown and the ended item's activity is marked done (with its kcal) if it was played in full.
        PlayerBus.pairEvent
            .observeOn(AndroidSchedulers.mainThread())
            .filter { pair -> presenter.playlist.items.any { it === pair.first } }
            .subscribe { pair -> presenter.showCurrentItem(); scope.launch {
                // The done check is awaited inside the launched coroutine, after showCurrentItem
                // has already run; only a true answer redraws the activity infos.
                if (ViewUtils.toDeferred(this, presenter.shouldMarkPreviousDone(pair.first)).await()) presenter.view.showActivityInfos(presenter.activityInfos)
            } })
}
