/*
 * Closes the soft keyboard when the search field reports the search action, and marks that action
 * handled. Every other editor action returns false, so the field's own handling runs.
 */
package velrato.android.common.structure.presentation.widget.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** The keyboard's search key hides the keyboard; the results already follow the typed text. */
class SearchEditorActionListener(private val searchBar: SearchBar) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        // The service comes from the bar's context, and the field's window token picks the
        // keyboard to hide.
        val imm = searchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}
