/*
 * Indeterminate progress bar tinted with the goal colour from the activity's dependency component.
 */
package velrato.android.common.structure.presentation.widget.loader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;

public class BrandAwareLoader extends ProgressBar {

    public GoalColor brandColors;

    public BrandAwareLoader(Context context, AttributeSet attrs) {
        super(context, attrs);

        brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.goalColor();

        setIndeterminate(true);
        setColor(brandColors.getColor());
    }

    public void setColor(int color) {
        // MULTIPLY scales the drawable's pixels by the colour. White areas take the colour
        // exactly, and darker areas come out darker.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
