/*
 * Wraps the InputMethodManager, fetched once at construction, to hide or show the soft keyboard.
 */
package velrato.android.common.structure.presentation.keyboard

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of a window.
 */
class SoftKeyboardController(context: Context) {

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * windowToken is the token of any view in the window; a null token (a detached view) does
     * nothing.
     */
    fun hide(windowToken: IBinder?) {
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    /** Shows the soft keyboard for the (focused) view. */
    fun showKeyboard(view: android.view.View) {
        // SHOW_IMPLICIT marks this as an implicit request rather than a direct one from the user.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
