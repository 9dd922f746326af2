/*
 * Floating action button that takes the goal colour from the activity's dependency component at
 * construction and applies it on every draw.
 */
package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;

/**
 * This FAB colors the button according to the brand color.
 */
public class BrandAwareFab extends FloatingActionButton {

    public GoalColor brandColors;

    public BrandAwareFab(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.goalColor();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The tint and ripple are set again on each draw, so a changed goal colour shows on the
        // next redraw.
        setBackgroundTintList(ColorStateList.valueOf(brandColors.getColor()));
        setRippleColor(ViewUtils.withAlpha(Color.WHITE, 25));
    }
}
