/*
 * Builds its field and error line in code, not from a layout: init reads only android:hint from
 * the attributes and adds the field above a hidden red error view. inputTypes sets the keyboard
 * type and the action key together. setOnActionDoneListener answers either action key, so one
 * listener serves both kinds of field. showError and clear only change the error line.
 */
package velrato.android.common.structure.presentation.widget.edittext

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.viewutils.gone
import app.ui.viewutils.show

/**
 * A text field for one kind of input (see [InputType]) with an error line below it. The layout's
 * android:hint goes to the field.
 */
class InputTypedEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class InputType {
        EMAIL, PASSWORD
    }

    interface ActionListener {
        fun onAction()
    }

    /** Told when the keyboard's done key is pressed (see app.text.input.EditorActionListener). */
    interface InputListener {
        fun onDone()
    }

    @JvmField
    var listener: InputListener? = null

    val editText = EditText(context)
    private val errorView = TextView(context)

    /**
     * Reads and writes the EditText's own filters; no copy is kept here.
     */
    var inputFilters: Array<InputFilter>
        get() = editText.filters
        set(filters) {
            editText.filters = filters
        }

    /**
     * An email field moves on to the next field from the keyboard, a password field is the last
     * one and hides what is typed.
     */
    var inputTypes: InputType = InputType.EMAIL
        set(type) {
            // The default EMAIL only fills the backing field and doesn't run this setter, so the
            // field keeps EditText's default input type until inputTypes is assigned.
            field = type
            when (type) {
                InputType.EMAIL -> {
                    editText.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                            android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
                InputType.PASSWORD -> {
                    editText.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                            android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }
        }

    /** The text as typed. */
    val inputText: String
        get() = editText.text.toString()

    init {
        orientation = VERTICAL
        // Only a resource hint (@string/...) is read; getAttributeResourceValue gives the default
        // 0 for a literal hint or none, and then no hint is set.
        attrs?.getAttributeResourceValue(ANDROID_NAMESPACE, "hint", 0)?.takeIf { it != 0 }?.let {
            editText.setHint(it)
        }
        // Single line, so the keyboard shows the action key instead of a new line.
        editText.setSingleLine()
        errorView.setTextColor(Color.RED)
        // Hidden until showError.
        errorView.gone()
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun showError(error: String) {
        errorView.text = error
        errorView.show()
    }

    /** Removes the error; the text stays. */
    fun clear() {
        errorView.text = ""
        errorView.gone()
    }

    /**
     * The listener runs on the keyboard's action key (next or done, by [inputTypes]).
     */
    fun setOnActionDoneListener(listener: ActionListener) {
        // Returning true for next or done consumes the action, so the default move to the next
        // field does not also happen; other actions return false and keep their default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            val isAction = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
            if (isAction) {
                listener.onAction()
            }
            isAction
        }
    }

    companion object {
        /**
         * The namespace of android: attributes, needed to read android:hint by name.
         */
        private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
