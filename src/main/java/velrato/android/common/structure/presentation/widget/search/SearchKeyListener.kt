/*
 * Closes the search bar through reveal(false) when back is released while the field has the focus.
 * Any other key goes on to normal handling.
 */
package velrato.android.common.structure.presentation.widget.search

import android.view.KeyEvent
import android.view.View

/** Back, while the search field has the focus, closes the search bar. */
class SearchKeyListener(private val searchBar: SearchBar) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release acts, so one press closes the bar once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            searchBar.reveal(false)
            return true
        }
        return false
    }
}
