/*
 * Applies the outcome of the MultiSelectSpinner choice dialog. OK makes the live selection the new
 * baseline and reports indices, then strings, to the listener. Cancel puts back the summary text
 * saved when the dialog opened and rolls the selection back to the baseline.
 */
package velrato.android.virtuagym.structure.presentation.widget.spinner

import android.content.DialogInterface

/**
 * Click listeners for [MultiSelectSpinner] dialog buttons.
 */
class DialogButtonListener(private val buttonIndex: Int, private val spinner: MultiSelectSpinner) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (buttonIndex) {
            BUTTON_INDEX_OK -> {
                // Makes the confirmed choice the state that a later Cancel rolls back to.
                System.arraycopy(spinner.selection, 0, spinner.selectionAtStart, 0, spinner.selection.size)

                spinner.listener?.onIndicesSelected(MultiSelectSpinner.selectedIndicesOf(spinner))
                spinner.listener?.onItemsSelected(MultiSelectSpinner.selectedStringsOf(spinner))
            }

            BUTTON_INDEX_CANCEL -> {
                spinner.simpleAdapter.clear()
                spinner.listener?.onSelectionCleared()
                spinner.simpleAdapter.add(spinner.selectedItemString)

                System.arraycopy(spinner.selectionAtStart, 0, spinner.selection, 0, spinner.selectionAtStart.size)
            }
        }
    }

    companion object {
        const val BUTTON_INDEX_OK = 0
        const val BUTTON_INDEX_CANCEL = 1
    }
}
