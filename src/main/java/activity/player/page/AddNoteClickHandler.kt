/*
 * Holds the player page's click handlers: one sends personal-note edits to the fragment's
 * presenter, and one ignores clicks.
 */
package activity.player.page

import android.view.View
import ui.activity.editor.InputFieldType

/** Opens the editor on the personal note of the page's activity. */
class AddNoteClickHandler(private val fragment: ActivityPlayerPageFragment) : View.OnClickListener {
    /**
     * The presenter is read on each click, and startEdit's defaults apply.
     */
    override fun onClick(v: View) = fragment.presenter.startEdit(InputFieldType.PERSONAL_NOTE)
}

/** Takes a click and does nothing with it. */
object NoOpClickListener : (View) -> Unit {
    override fun invoke(view: View) {}
}
