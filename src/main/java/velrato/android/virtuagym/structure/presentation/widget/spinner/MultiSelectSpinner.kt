/*
 * Spinner that lets the user pick several items from a multi-choice AlertDialog and shows the
 * picks as one comma-joined line, the only entry in its own ArrayAdapter. selection holds the live
 * checkbox state that the dialog edits through onClick. selectionAtStart holds the last confirmed
 * state, and DialogButtonListener copies one into the other on OK or Cancel. setItems must run
 * before the other setters, because it sizes both arrays. Every setSelection variant writes both
 * arrays, so a choice made in code counts as confirmed.
 */
package velrato.android.virtuagym.structure.presentation.widget.spinner

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import velrato.android.virtuagym.pro.sweatequityfit.R
import java.util.Arrays
import java.util.LinkedList

class MultiSelectSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs), DialogInterface.OnMultiChoiceClickListener {
    interface OnMultipleItemsSelectedListener {
        fun onIndicesSelected(selection: List<Int>)
        fun onItemsSelected(selection: List<String>)
        fun onSelectionCleared()
    }

    /**
     * Text shown when nothing is selected; it defaults to empty.
     */
    private var emptyText = ""
    internal var listener: OnMultipleItemsSelectedListener? = null
    internal var selection = BooleanArray(0)
    internal var simpleAdapter: ArrayAdapter<String>

    internal var selectionAtStart = BooleanArray(0)
    /**
     * Summary text captured each time the dialog opens, so Cancel can restore it.
     */
    internal var selectedItemString = ""
    private var items: List<String> = emptyList()

    init {
        this.simpleAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_item)
        // Calls the base setAdapter directly, because this class's own override always throws.
        super.setAdapter(this.simpleAdapter)
    }

    /**
     * For example, items A, B, C with selection true, false, true gives "A, C", and no true entry
     * gives emptyText.
     */
    private fun buildSelectedItemString() = if (selection.any { it }) {
        (items.filterIndexed { index, _ -> selection[index] })
                .joinToString(", ")
    } else {
        emptyText
    }

    private val selectedIndices: List<Int>
        get() {
            val indices: MutableList<Int> = LinkedList()
            // Yields the positions whose flag is true, in item order, for example [0, 2] for true,
            // false, true. This relies on selection being at least as long as items.
            for ((i, _) in items.withIndex().filter { selection[it.index] }) {
                indices.add(i)
            }
            return indices
        }

    private val selectedStrings: List<String>
        get() {
            val strings: MutableList<String> = LinkedList()
            for ((i, _) in items.withIndex().filter { selection[it.index] }) {
                strings.add(items[i])
            }
            return strings
        }

    /**
     * Rejects any row index past the array. Each toggle rewrites the adapter's single entry, so
     * the spinner text follows the checkboxes before OK or Cancel is pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {
        if (which < selection.size) {
            selection[which] = isChecked
            simpleAdapter.clear()
            simpleAdapter.add(buildSelectedItemString())
        } else {
            throw IllegalArgumentException("Argument 'which' is out of bounds.")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun performClick(): Boolean {
        val builder = AlertDialog.Builder(context)

        items.let {
            // The live selection array supplies the rows that start checked, and this spinner
            // receives each toggle.
            builder.setMultiChoiceItems(
                it.toTypedArray(),
                selection,
                this@MultiSelectSpinner
            )

            selectedItemString = buildSelectedItemString()

            builder.setPositiveButton(
                R.string.dialog_button_ok,
                DialogButtonListener(DialogButtonListener.BUTTON_INDEX_OK, this)
            )

            builder.setNegativeButton(
                R.string.cancel,
                DialogButtonListener(DialogButtonListener.BUTTON_INDEX_CANCEL, this)
            )

            // Dismissing the dialog without a button, for example with Back, takes the same path
            // as Cancel.
            builder.setOnCancelListener { dialog ->
                DialogButtonListener(DialogButtonListener.BUTTON_INDEX_CANCEL, this)
                    .onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }

            builder.show()
        }

        // Reports the click as handled; the base spinner's own popup is never opened.
        return true
    }

    fun setEmptyText(emptyText: String) {
        this.emptyText = emptyText
    }

    /**
     * Needs a non-empty list, because items[0] is read. The first item starts selected and
     * confirmed, and it is written to the adapter.
     */
    fun setItems(items: List<String>) {
        this.items = items
        selection = BooleanArray(items.size)
        selectionAtStart = BooleanArray(this.items.size)
        simpleAdapter.clear()
        simpleAdapter.add(this.items[0])
        Arrays.fill(selection, false)
        selection[0] = true
        selectionAtStart[0] = true
    }

    fun setListener(listener: OnMultipleItemsSelectedListener?) {
        this.listener = listener
    }

    /**
     * Matches by equality against every item, so duplicate item strings are all selected, and
     * strings not found are ignored.
     */
    fun setSelection(selecteditems: Array<String>) {
        for (i in selection.indices) {
            selection[i] = false
            selectionAtStart[i] = false
        }

        for (sel in selecteditems) {
            for (j in items.indices) {
                if (items[j] == sel) {
                    selection[j] = true
                    selectionAtStart[j] = true
                }
            }
        }
        simpleAdapter.clear()
        simpleAdapter.add(buildSelectedItemString())
    }

    /**
     * Blocks outside adapters, because the summary text depends on simpleAdapter.
     */
    override fun setAdapter(adapter: SpinnerAdapter) {
        throw RuntimeException("setAdapter is not supported by MultiSelectSpinner.")
    }

    fun setSelection(selecteditems: List<String>) {
        for (i in selection.indices) {
            selection[i] = false
            selectionAtStart[i] = false
        }
        for (sel in selecteditems) {
            for (j in items.indices) {
                if (items[j] == sel) {
                    selection[j] = true
                    selectionAtStart[j] = true
                }
            }
        }
        simpleAdapter.clear()
        simpleAdapter.add(buildSelectedItemString())
    }

    /**
     * Both arrays are cleared before the range check, so an out-of-range index throws after
     * clearing and leaves the displayed text unchanged.
     */
    override fun setSelection(index: Int) {
        for (i in selection.indices) {
            selection[i] = false
            selectionAtStart[i] = false
        }

        if (index in selection.indices) {
            selection[index] = true
            selectionAtStart[index] = true
            simpleAdapter.clear()
            simpleAdapter.add(buildSelectedItemString())
        } else {
            throw IllegalArgumentException("Index $index is out of bounds.")
        }
    }

    fun setSelection(selectedIndices: IntArray) {
        for (i in selection.indices) {
            selection[i] = false
            selectionAtStart[i] = false
        }
        // Indices before the first out-of-range one are already set when the exception is thrown,
        // and the adapter text is not refreshed.
        for (index in selectedIndices) {
            if (index in selection.indices) {
                selection[index] = true
                selectionAtStart[index] = true
            } else {
                throw IllegalArgumentException("Index $index is out of bounds.")
            }
        }
        simpleAdapter.clear()
        simpleAdapter.add(buildSelectedItemString())
    }

    /**
     * Gives DialogButtonListener access to the private selection views of a given spinner.
     */
    companion object {
        fun selectedIndicesOf(spinner: MultiSelectSpinner) = spinner.selectedIndices
        fun selectedStringsOf(spinner: MultiSelectSpinner) = spinner.selectedStrings
    }
}
