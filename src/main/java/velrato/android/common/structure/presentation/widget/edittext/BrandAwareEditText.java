/*
 * Tints the edit text's background with the goal colour taken from the activity's dependency
 * component, or with a fixed framework blue in the layout editor.
 */
package velrato.android.common.structure.presentation.widget.edittext;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;

public class BrandAwareEditText extends androidx.appcompat.widget.AppCompatEditText {

    public GoalColor brandColors;

    public BrandAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            setColor(getResources().getColor(android.R.color.holo_blue_light));
        } else {
            brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.goalColor();
            setColor(brandColors.getColor());
        }
    }

    private void setColor(int color) {
        // SRC_ATOP paints the colour only over the background's opaque pixels and keeps their
        // alpha.
        getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
