/*
 * Reads the widget's styled attributes into its public fields through
 * BrandAwareRoundedButtonStyler, then, when branding is on, replaces the background with a rounded
 * GradientDrawable coloured from goalColor. The styler must run first, because the branding step
 * reads isOutlined, useBranding, outlinedBackgroundColor and outerCorner.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.android.shared.res.StyleableIds;
import app.common.util.ViewUtils;
import app.ui.styling.BrandAwareRoundedButtonStyler;

/**
 * A button with rounded corners in the club's primary colour: filled, or outlined in that colour
 * on the outlined background colour. Without branding it keeps the theme's button colours.
 */
public class BrandAwareRoundedButton extends AppCompatButton {
    public boolean isOutlined;
    public boolean useBranding;
    public int outlinedBackgroundColor;
    public int outerCorner;

    public BrandAwareRoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.BrandAwareRoundedButton, 0, 0);
        try {
            new BrandAwareRoundedButtonStyler(this).invoke(typedArray);
        } finally {
            // Recycled even if the styler throws.
            typedArray.recycle();
        }
        // In the layout editor the branding is skipped and the theme background stays.
        if (useBranding && !isInEditMode()) {
            int color = ViewUtils.getComponent(this).applicationComponent.goalColor().getColor();
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(outerCorner);
            if (isOutlined) {
                background.setColor(outlinedBackgroundColor);
                // The stroke is 2dp rounded to whole pixels: at density 2.625, 2 × 2.625 = 5.25
                // gives 5 px.
                background.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), color);
                setTextColor(color);
            } else {
                background.setColor(color);
            }
            setBackground(background);
        }
    }
}
