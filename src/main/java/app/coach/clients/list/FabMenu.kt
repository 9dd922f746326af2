/*
 * Provides two client-list widgets: a LinearLayout menu whose first child opens and closes the
 * rest, and a search button that raises the keyboard.
 */
package app.coach.clients.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The client list's add menu: its first child toggles the other children (the menu's items).
 */
class FabMenu(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var expanded = false
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child 0 is the toggle; with no children, the safe call skips the listener.
        getChildAt(0)?.setOnClickListener { if (expanded) collapse(true) else expand() }
        // The menu starts collapsed after inflation, whatever the layout says.
        collapse(false)
    }

    fun expand() {
        expanded = true
        // Starting at 1 keeps the toggle itself visible; with four children, only children 1 to 3
        // change.
        for (i in 1 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun collapse(animate: Boolean) {
        expanded = false
        for (i in 1 until childCount) getChildAt(i).visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

/**
 * The client list's search button; [showKeyboard] brings the keyboard up for the search bar.
 */
class SearchFab(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput hides the keyboard if it is already up.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }
}
