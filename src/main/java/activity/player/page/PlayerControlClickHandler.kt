/*
 * Handles a click on the player page by casting the fragment's host activity to
 * ActivityPlayerActivity and launching PlayerLoadCoroutine, built from its presenter, in the
 * presenter's coroutine scope.
 */
package activity.player.page

import android.view.View
import app.activity.player.controls.PlayerLoadCoroutine
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import kotlinx.coroutines.launch

class PlayerControlClickHandler(private val fragment: ActivityPlayerPageFragment) : (View) -> Unit {

    override operator fun invoke(it: View) {
        val presenterTest = fragment.activity as ActivityPlayerActivity
        val presenter = presenterTest.presenter
        presenter.coroutineScope().launch(block = PlayerLoadCoroutine(presenter))
    }
}
