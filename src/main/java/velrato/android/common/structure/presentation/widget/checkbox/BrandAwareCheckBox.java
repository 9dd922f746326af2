/*
 * Tints the check box button with goalColor from the app component when created and keeps that
 * colour object in brandColors. The tint is taken once from getColor, so later colour changes
 * don't reach it.
 */
package velrato.android.common.structure.presentation.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.common.util.ViewUtils;
import app.di.ActivityComponent;
import app.model.color.GoalColor;

/**
 * A check box in the club's colour.
 */
public class BrandAwareCheckBox extends AppCompatCheckBox {

    public GoalColor brandColors;

    public BrandAwareCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor, which keeps the theme tint.
        if (!isInEditMode()) {
            brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.goalColor();
            CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(brandColors.getColor()));
        }
    }
}
