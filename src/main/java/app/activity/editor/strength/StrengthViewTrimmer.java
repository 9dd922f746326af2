/*
 * Removes surplus set rows from the end of an ActivityEditorStrengthView until its child count
 * matches the number of sets in its data. Example: 5 children and 3 sets give a surplus of 2, so
 * the children at index 4 and then 3 are removed; with no surplus nothing changes. Unset data
 * throws UninitializedPropertyAccessException.
 */
package app.activity.editor.strength;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData;

import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;


public final class StrengthViewTrimmer implements Runnable {
    public final ActivityEditorStrengthView view;

    public StrengthViewTrimmer(ActivityEditorStrengthView activityEditorStrengthView) {
        this.view = activityEditorStrengthView;
    }

    @Override
    public final void run() {
        int childCount = this.view.getChildCount();
        ActivityEditableData data = this.view.data;
        if (data != null) {
            int i = 0;
            int size = childCount - data.getSets().size();
            if (size > 0) {
                do {
                    ActivityEditorStrengthView activityEditorStrengthView = this.view;
                    // Removes from the end of the rows counted before the loop.
                    activityEditorStrengthView.removeViewAt((childCount - i) - 1);
                    i++;
                } while (i < size);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }
}
