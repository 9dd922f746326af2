/*
 * Forwards taps on a set row's close icon to the row's listener as onCloseClicked with the row's
 * current set index, and does nothing when no listener is attached.
 */
package app.activity.editor.strength;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final StrengthSetView2 parent;

    public CloseClickListener(StrengthSetView2 strengthSetView2) {
        this.parent = strengthSetView2;
    }

    @Override
    public final void onClick(View view) {
        StrengthSetView2.Listener listener = this.parent.listener;
        if (listener != null) {
            listener.onCloseClicked(this.parent.setIndex);
        }
    }
}
