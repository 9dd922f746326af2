/*
 * A suspend step that loads the playlist's current activity into the player by its local id, then
 * reloads the presenter once that load returns.
 */
package app.activity.player.controls

import kotlinx.coroutines.CoroutineScope
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity

/** Reloads the selected activity into the player and shows the list again. */
class PlayerLoadCoroutine(private val presenter: ActivityPlayerActivity.Presenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both !! throw if the current item has no activity, or if that activity has no local id
        // yet.
        val localId = presenter.playerPresenter.playlist.current().info.activity!!.localId!!
        presenter.playerPresenter.loadActivity(localId)
        presenter.reload()
    }
}
