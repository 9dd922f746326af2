package app.text.input;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;


/**
 * Listens for the done editor action on an [InputTypedEditText] input, and notifies the input's
 * [InputListener], if it has one.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final InputTypedEditText editText;

    public EditorActionListener(final InputTypedEditText inputTypedEditText) {
        this.editText = inputTypedEditText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        InputTypedEditText.InputListener listener = editText.listener;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (listener != null && actionId == 6) {
            if (listener != null) {
                listener.onDone();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
        }
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // onDone.
        return false;
    }
}
