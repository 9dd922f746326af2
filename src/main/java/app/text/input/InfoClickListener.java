/*
 * Opens a text dialog showing a RoundedCornersInputEditText's info text when a view is clicked.
 * invoke reads the widget's dialogFactory and infoText at click time, not at construction, builds
 * a TextDialog, gives it the shared DismissDialogCallback and shows it.
 */
package app.text.input;

import android.view.View;

import app.common.dialog.text.DialogFactory;
import app.common.dialog.text.TextDialog;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

/**
 * Shows the info text of the text input field in a dialog when clicked.
 */
public final class InfoClickListener extends i_2 implements l<View, o> {
    public final RoundedCornersInputEditText editText;

    public InfoClickListener(final RoundedCornersInputEditText roundedCornersInputEditText) {
        super(1);
        this.editText = roundedCornersInputEditText;
    }

    @Override
    public o invoke(View clickedView) {
        // A null view throws; otherwise the clicked view is not used.
        if (clickedView == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        RoundedCornersInputEditText roundedCornersInputEditText = editText;
        DialogFactory dialogFactory = roundedCornersInputEditText.dialogFactory;
        // If the factory was never set, the click throws an uninitialized-property exception
        // instead of showing a dialog.
        if (dialogFactory != null) {
            String infoText = roundedCornersInputEditText.infoText;
            // A null info text also throws, so a click only works when both fields are set.
            if (infoText != null) {
                TextDialog textDialog = dialogFactory.createTextDialog(infoText);
                textDialog.dismissCallback = DismissDialogCallback.INSTANCE;
                textDialog.show();
                return o.a;
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
    }
}
