/*
 * An editor-action listener bound to one IME action; subclasses supply what onNext does.
 */
package velrato.android.common.structure.presentation.keyboard

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Takes one editor action of an input (e.g. NEXT) and runs [onNext] for it instead of the default
 * handling, so focus stays where the listener puts it.
 */
abstract class FrozenOnEditorActionListener(private val action: Action) : TextView.OnEditorActionListener {

    enum class Action(val imeAction: Int) {
        NEXT(EditorInfo.IME_ACTION_NEXT),
        DONE(EditorInfo.IME_ACTION_DONE)
    }

    abstract fun onNext()

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the input's default handling still runs. Returning true
        // for the matching action stops the default, such as focus moving on NEXT.
        if (actionId != action.imeAction) return false
        onNext()
        return true
    }
}
