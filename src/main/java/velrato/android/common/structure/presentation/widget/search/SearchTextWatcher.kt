/*
 * Sends the whole search text to the bar's query listener after every edit, so results follow each
 * keystroke, deletion or clearing.
 */
package velrato.android.common.structure.presentation.widget.search

import android.text.Editable
import android.text.TextWatcher

/** Hands each change of the search text to the bar's query listener. */
class SearchTextWatcher(private val searchBar: SearchBar) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is reported as empty text.
        searchBar.queryTextChangedListener.onQueryTextChanged(s?.toString() ?: "")
    }
}
