/*
 * Posted work that moves keyboard focus into the set row at a given child position of an
 * ActivityEditorStrengthView.
 */
package app.activity.editor.strength;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.R;

import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;

public final class DeferredSetFocus implements Runnable {
    public final ActivityEditorStrengthView view;
    public final int index;

    public DeferredSetFocus(ActivityEditorStrengthView activityEditorStrengthView, int i) {
        this.view = activityEditorStrengthView;
        this.index = i;
    }

    @Override
    public final void run() {
        View childAt = this.view.getChildAt(this.index);
        // getChildAt returns null for an index past the last child, and a child of another type is
        // handled the same way, so the run then does nothing.
        if (!(childAt instanceof StrengthSetView2)) {
            childAt = null;
        }
        StrengthSetView2 strengthSetView2 = (StrengthSetView2) childAt;
        if (strengthSetView2 != null) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) strengthSetView2.findCachedViewById(R.id.set_value_input);
            // Posting on the value input defers focusing, selecting and showing the keyboard to a
            // later turn of that view's message queue.
            appCompatEditText.post(new SetValueFocuser(strengthSetView2));
        }
    }
}
